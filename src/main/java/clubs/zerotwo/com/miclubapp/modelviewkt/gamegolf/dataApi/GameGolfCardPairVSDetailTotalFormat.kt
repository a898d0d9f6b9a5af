/*
 * One total of a pair versus card, as text: each pair's value and the ranking.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfCardPairVSDetailTotalFormat(
    @SerializedName("Pareja1") val pair1: String?,
    @SerializedName("Pareja2") val pair2: String?,
    @SerializedName("Clasificaciones") val ranking: String?
)
