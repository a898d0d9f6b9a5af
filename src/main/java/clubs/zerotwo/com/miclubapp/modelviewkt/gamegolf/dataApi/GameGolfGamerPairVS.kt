package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The header of a pair versus card, as shown.
 */
data class GameGolfGamerPairVS(
    val title: String?,
    val labelPlayer1: String,
    val labelPlayer2: String,
    val holes9Top: String,
    val holes9Bottom: String,
    val holes9Shape: String,
    val holes18Top: String,
    val holes18Bottom: String,
    val holes18Shape: String,
    val totalTop: String,
    val totalBottom: String,
    val totalShape: String
)
