/*
 * Players of one subgroup from the server; list entries may be null.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameSubGroup(@SerializedName("Jugadores") val players: List<GamePlayer?>)
