/*
 * Singleton holding the game id and the loaded game for the holes table. initPlayContext sets the
 * id and clears the game.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * The game open in the holes table.
 */
class GameGolfManagerPlayGameContext {
    var idGame: String? = null
    var game: GameGolfPlayGame? = null

    fun initPlayContext(idGame: String) {
        this.idGame = idGame
        game = null
    }

    companion object {
        val instance: GameGolfManagerPlayGameContext? = GameGolfManagerPlayGameContext()
    }
}
