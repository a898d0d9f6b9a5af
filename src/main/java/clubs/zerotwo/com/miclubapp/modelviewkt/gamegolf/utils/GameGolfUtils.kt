package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils

import android.graphics.Color
import android.view.ViewGroup

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack

/**
 * The initials shown in a player's avatar: the first letter of the first two words.
 */
fun formatNamePlayer(name: String?): String =
    (name ?: "").trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.substring(0, 1).uppercase() }

fun setColorClubHeaderBgImage(view: ViewGroup, colorClub: String?) {
    if (!colorClub.isNullOrEmpty()) {
        view.setBackgroundColor(Color.parseColor(colorClub))
    }
}

/**
 * A repository callback that runs the given function with the server's answer.
 */
fun <T> onServerResult(doResult: (KTServerResponse<T>) -> Unit): ResultCallBack<KTServerResponse<T>> =
    object : ResultCallBack<KTServerResponse<T>> {
        override fun onResult(value: KTServerResponse<T>) {
            doResult(value)
        }
    }
