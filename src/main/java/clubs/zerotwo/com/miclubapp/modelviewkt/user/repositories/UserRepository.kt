package clubs.zerotwo.com.miclubapp.modelviewkt.user.repositories

import android.content.Context

import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.CardMemberV2Configuration
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.getGeneralUserRequestParams
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The member's card data and photo, sent as one "action" over the common user parameters. Results
 * and failures come back through the callback as a KTServerResponse.
 */
class UserRepository(private val webservice: MiClubService, private val context: Context) {

    fun getInfoMember(idMember: String?, callback: ResultCallBack<KTServerResponse<ClubMember>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "getinfosociocarnet"
            requestValues["IDSocioCarnet"] = idMember
            send(webservice.getUserAction(requestValues), object : TypeToken<KTServerResponse<ClubMember>>() {}.type, callback)
        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }

    fun getConfigurationCardMemberV2(callback: ResultCallBack<KTServerResponse<CardMemberV2Configuration>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "getconfiguracioncarnetv2"
            send(webservice.getUserAction(requestValues), object : TypeToken<KTServerResponse<CardMemberV2Configuration>>() {}.type, callback)
        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }

    /**
     * photo is the chosen image file in Base64.
     */
    fun setPhotoMember(photo: String, callback: ResultCallBack<KTServerResponse<Any>>) {
        try {
            val requestValues = getGeneralUserRequestParams(context)
            requestValues["action"] = "setfotosocio"
            requestValues["Foto"] = photo
            send(webservice.postData(requestValues), object : TypeToken<KTServerResponse<Any>>() {}.type, callback)
        } catch (e: Throwable) {
            callback.onResult(KTServerResponse(false, "Error:" + e))
        }
    }

    private fun <T> send(call: Call<ResponseBody>, type: Type, callback: ResultCallBack<KTServerResponse<T>>) {
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback.onResult(KTServerResponse(false, "Error"))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() != 200) {
                    callback.onResult(KTServerResponse(false, "Error getting user"))
                    return
                }
                val body = response.body()?.string()
                val result: KTServerResponse<T> = try {
                    Gson().fromJson<KTServerResponse<T>>(body, type)
                } catch (ex: Exception) {
                    // The payload did not match the type: keep only the server's message.
                    try {
                        val wildcard = object : TypeToken<KTServerResponse<*>>() {}.type
                        KTServerResponse(false, Gson().fromJson<KTServerResponse<*>>(body, wildcard).message)
                    } catch (ex2: Exception) {
                        KTServerResponse(false, "server Error")
                    }
                }
                callback.onResult(result)
            }
        })
    }
}
