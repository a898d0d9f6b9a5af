/*
 * Holds a pair match's totals (PAR, best-ball and sum blocks) as parsed by Gson, and flattens them
 * into the display model.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * Modelo para resultados en totales por parejas.
 */
data class GameGolfCardPairVSDetailTotalResult(
    @SerializedName("Par")
    val PAR: String?,
    @SerializedName("MejorBola")
    val bestBall: GameGolfCardPairVSDetailTotalFormat?,
    @SerializedName("Suma")
    val sum:GameGolfCardPairVSDetailTotalFormat?
){
    /**
     * Arguments are positional: PAR, pair-1 best ball and sum, pair-2 best ball and sum, then both
     * rankings; a missing block gives nulls, and colours, shapes and bold flags are dropped.
     */
    fun ToVisual(): GameGolfGamerPairVSDetailTotal {
        return GameGolfGamerPairVSDetailTotal(
            PAR,
            bestBall?.pair1,
            sum?.pair1,
            bestBall?.pair2,
            sum?.pair2,
            bestBall?.ranking,
            sum?.ranking)
    }
}
