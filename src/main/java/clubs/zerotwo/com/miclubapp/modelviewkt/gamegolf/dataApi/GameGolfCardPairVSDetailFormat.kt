/*
 * Gson maps one pair-match block of a golf card from the service's JSON keys to nullable strings:
 * each pair's text, background, text colour and shape, plus the ranking with its bold flag and
 * colour.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * rankingBold arrives as a string; GameGolfItemsVSDetailHole turns it into a boolean through
 * checkShowServiceField.
 */
data class GameGolfCardPairVSDetailFormat(
    @SerializedName("Pareja1") val pair1: String?,
    @SerializedName("Pareja2") val pair2: String?,
    @SerializedName("Pareja1Fondo") val pair1Bg: String?,
    @SerializedName("Pareja1Color") val pair1Color: String?,
    @SerializedName("Pareja1Forma") val pair1Shape: String?,
    @SerializedName("Pareja2Fondo") val pair2Bg: String?,
    @SerializedName("Pareja2Color") val pair2Color: String?,
    @SerializedName("Pareja2Forma") val pair2Shape: String?,
    @SerializedName("Clasificaciones") val ranking: String?,
    @SerializedName("ClasificacionesNegrilla") val rankingBold: String?,
    @SerializedName("ClasificacionesColor") val rankingColor: String?
)
