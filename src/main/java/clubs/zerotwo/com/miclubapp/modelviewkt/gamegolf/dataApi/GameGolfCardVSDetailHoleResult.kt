package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * One hole of an individual versus card, as the server computes it.
 */
data class GameGolfCardVSDetailHoleResult(
    @SerializedName("Hoyo") val id: String?,
    @SerializedName("Jugador1") val player1: String?,
    @SerializedName("Jugador1Fondo") val player1Bg: String?,
    @SerializedName("Jugador1Color") val player1Color: String?,
    @SerializedName("Jugador1Forma") val player1Shape: String?,
    @SerializedName("Jugador2") val player2: String?,
    @SerializedName("Jugador2Fondo") val player2Bg: String?,
    @SerializedName("Jugador2Color") val player2Color: String?,
    @SerializedName("Jugador2Forma") val player2Shape: String?,
    @SerializedName("Par") val PAR: String?,
    @SerializedName("Clasificaciones") val ranking: String?,
    @SerializedName("ClasificacionesNegrilla") val rankingBold: String?,
    @SerializedName("ClasificacionesColor") val rankingColor: String?
)
