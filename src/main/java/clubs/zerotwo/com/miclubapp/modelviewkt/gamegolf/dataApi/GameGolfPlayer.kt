/*
 * Base player with a mutable id; GamePlayer extends it.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

open class GameGolfPlayer(@SerializedName("IDJugador") var id: String?)
