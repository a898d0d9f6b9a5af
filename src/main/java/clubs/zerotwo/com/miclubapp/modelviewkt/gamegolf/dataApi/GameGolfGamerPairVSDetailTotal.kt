package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The totals row of a pair versus card, as shown.
 */
data class GameGolfGamerPairVSDetailTotal(
    val par: String?,
    val bestBallPair1: String?,
    val sumPair1: String?,
    val bestBallPair2: String?,
    val sumPair2: String?,
    val bestBallRanking: String?,
    val sumRanking: String?
)
