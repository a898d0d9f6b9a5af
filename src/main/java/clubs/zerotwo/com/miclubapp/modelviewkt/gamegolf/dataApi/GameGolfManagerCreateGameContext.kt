package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The game being created, shared by the screens of the new-game flow.
 */
class GameGolfManagerCreateGameContext {
    var inEditModeGame = false
    var curretFormatGameSelected: GameFormatGame? = null
    var gameGolfGame: GameGolfGame? = null
    var selfPlayer: GamePlayer? = null

    fun initCreateGameContext() {
        gameGolfGame = GameGolfGame()
        curretFormatGameSelected = null
    }

    companion object {
        val instance: GameGolfManagerCreateGameContext? = GameGolfManagerCreateGameContext()
    }
}
