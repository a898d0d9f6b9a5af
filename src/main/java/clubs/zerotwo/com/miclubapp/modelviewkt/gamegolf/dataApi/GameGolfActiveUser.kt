package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A game of the member: the active one, one of my games, or the game just created.
 */
data class GameGolfActiveUser(
    @SerializedName("IDPartida") val idGame: String?,
    @SerializedName("Fecha") val date: String?,
    @SerializedName("NombreCampo") val nameGolfCourse: String?,
    @SerializedName("Estado") val State: String?
)
