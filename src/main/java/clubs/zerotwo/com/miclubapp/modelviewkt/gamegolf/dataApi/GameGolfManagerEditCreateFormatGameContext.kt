/*
 * Shares one process-wide holder, reached through getInstance, for the golf game being created or
 * edited, the chosen format, the edit-mode flag and the own player. initGame replaces the game and
 * clears the format; before it runs, gameGolfGame is null, so server groups are ignored.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

class GameGolfManagerEditCreateFormatGameContext protected constructor() {

    var gameGolfGame: GameGolfGame? = null
    var curretFormatGameSelected: GameFormatGame? = null
    //Es para saber si se esta editando el formato en el juego ó no.
    var isInEditModeFormat = false
    /**
     * initGame leaves this untouched, so it survives a reset.
     */
    var selfPlayer: GamePlayer? = null

    fun initGame(editModeFormat:Boolean){
        gameGolfGame=GameGolfGame()
        curretFormatGameSelected=null
        isInEditModeFormat=editModeFormat
    }

    /**
     * Adiciona un grupo recibido del servidor.
     */
    fun addGroupFromGameServer(group: GameGolfGroup?) {
        gameGolfGame?.let { g ->
            group?.let{
                // The group is also dropped when the game's groups list is null.
                g.groups?.add(it)
            }
        }
    }

    companion object {
        /**
         * Public and mutable, so Java callers can null it; getInstance then builds a fresh, empty
         * context.
         */
        @JvmField var instance: GameGolfManagerEditCreateFormatGameContext? = GameGolfManagerEditCreateFormatGameContext()

        fun getInstance(): GameGolfManagerEditCreateFormatGameContext {
            if (instance == null) {
                instance = GameGolfManagerEditCreateFormatGameContext()
            }
            return instance as GameGolfManagerEditCreateFormatGameContext
        }
    }
}
