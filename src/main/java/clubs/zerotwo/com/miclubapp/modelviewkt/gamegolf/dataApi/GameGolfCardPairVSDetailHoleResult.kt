package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * One hole of a pair versus card: best ball and sum, as the server computes them.
 */
data class GameGolfCardPairVSDetailHoleResult(
    @SerializedName("Hoyo") val id: String?,
    @SerializedName("Par") val PAR: String?,
    @SerializedName("MejorBola") val bestBall: GameGolfCardPairVSDetailFormat?,
    @SerializedName("Suma") val sum: GameGolfCardPairVSDetailFormat?
)
