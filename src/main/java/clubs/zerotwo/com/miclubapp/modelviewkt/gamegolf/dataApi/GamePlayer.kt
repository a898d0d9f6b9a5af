package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A player of a game. Being a GameGolfPlayer, it can be passed as the self player to GameFormatGame.
 */
class GamePlayer(
    id: String?,
    @SerializedName("Nombre") var name: String?,
    @SerializedName("Handicap") var handicap: String?
) : GameGolfPlayer(id)
