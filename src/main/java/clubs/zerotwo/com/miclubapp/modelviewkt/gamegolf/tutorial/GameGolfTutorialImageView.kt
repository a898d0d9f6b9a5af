package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.tutorial

/**
 * One tutorial page: its image and where it sits ("TOP", "BOTTOM" or "CENTER").
 */
data class GameGolfTutorialImageView(val idResource: Int?, val align: String?)
