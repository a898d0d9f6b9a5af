package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The game being set up: its groups of players and the member playing it.
 */
class GameGolfGame {
    var groups: MutableList<GameGolfGroup>? = mutableListOf()
    var selfPlayer: GamePlayer? = null

    fun getPlayersForSelectInAllGroups(includeMe: Boolean): List<GamePlayer> =
        groups.orEmpty().flatMap { it.players }.filter { includeMe || it.id != selfPlayer?.id }.distinctBy { it.id }
}
