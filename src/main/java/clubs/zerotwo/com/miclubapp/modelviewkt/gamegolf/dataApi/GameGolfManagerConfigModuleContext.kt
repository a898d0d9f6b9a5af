package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

/**
 * Holds the module configuration loaded by the golf home. Reached as a field and through getters.
 */
class GameGolfManagerConfigModuleContext {
    @JvmField var config: GameGolfModuleConfig? = null

    fun getConfig(): GameGolfModuleConfig? = config

    companion object {
        @JvmField var instance: GameGolfManagerConfigModuleContext? = GameGolfManagerConfigModuleContext()

        fun getInstance(): GameGolfManagerConfigModuleContext? = instance
    }
}
