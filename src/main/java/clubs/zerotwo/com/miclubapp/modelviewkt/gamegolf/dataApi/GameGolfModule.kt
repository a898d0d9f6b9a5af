package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * Modelo de módulos para juego.
 */
data class GameGolfModule(
    val id: String,
    var name: String,
    val icon: Int
) {
    /**
     * Declared outside the constructor, so data class equals, hashCode and copy ignore it.
     */
    var iconServer:String?=null
}
