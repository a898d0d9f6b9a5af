/*
 * A named group of players. The empty-list default for players applies when the group is built in
 * Kotlin.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfGroup(
    @SerializedName("IDGrupo") val id: String?,
    @SerializedName("Nombre") val name: String?,
    @SerializedName("Jugadores") val players: MutableList<GamePlayer> = mutableListOf()
)
