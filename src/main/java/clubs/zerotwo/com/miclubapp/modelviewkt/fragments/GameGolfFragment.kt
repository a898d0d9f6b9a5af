/*
 * Drives the golf-game home screen: a header for the member's current game and a list of up to
 * four submodules. onCreateView binds the views and builds the repository, then init asks the
 * server for the active game and the module config. The answers set the header and fill the list,
 * and the tutorial is shown unless the config hides it. Tapping a module opens its activity. The
 * play module checks the active game again and either offers to resume it or starts the create
 * flow, whose returned IDGame opens the holes table. activeGameUser is written by the header logic
 * and read by the enter-game actions, and onResume refreshes it.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageThreeDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.GameGolfSelectClubActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create.GameGolfGroupsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.handicap.GameGolfHandicapSearchActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames.GameGolfMyGamesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.play.GameGolfHolesTableActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters.GameGolfModuleHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfActiveUser
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerConfigModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfModule
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfModuleConfig
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.tutorial.GameGolfTutorialImageView
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.tutorial.GameGolfTutorialManager
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.setColorClubHeaderBgImage
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.getvisualFormatDate
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class GameGolfFragment : KTBaseFragment() {

    var parentLayout: ViewGroup? = null
    var mServiceProgressView: View? = null
    var mAdapter: RecyclerFilterAdapter<GameGolfModule, GameGolfModuleHolder>? = null
    var submodulesList: RecyclerView? = null
    var submodules: MutableList<GameGolfModule> = mutableListOf()
    /**
     * Only CONFIG_NEW_GAME is checked in onActivityResult; results for the other three codes are
     * not acted on here.
     */
    private val CONFIG_NEW_GAME: Int = 17171
    private val REQUEST_HANDICAP: Int = 27272
    private val REQUEST_MY_GAMES: Int = 37373
    private val REQUEST_MY_GROUPS: Int = 67676
    var headerActiveUser: ViewGroup? = null
    var textHeader1: TextView? = null
    var enterInGame: ViewGroup? = null
    /**
     * Assigned in onCreateView before init runs; setConfigInfo touches it, so the config callback
     * must not arrive before the view is created.
     */
    lateinit var viewTutorial: ViewGroup
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null
    /**
     * Set only when a non-empty active-game list arrives; a later empty or failed answer hides the
     * header but leaves the earlier value here.
     */
    var activeGameUser: GameGolfActiveUser? = null
    var mMember: ClubMember? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_gamegolf, container, false)

        parentLayout = root.findViewById(R.id.parentLayout)
        submodulesList = root.findViewById(R.id.submodulesList)
        headerActiveUser = root.findViewById(R.id.header_active_game)
        textHeader1 = root.findViewById(R.id.title1_header)
        enterInGame = root.findViewById(R.id.enter_game)
        viewTutorial = root.findViewById(R.id.tutorial_view)
        // The repository exists only after the view is created, and both request helpers do
        // nothing while it is null.
        miClubGamegolfRepository = MiClubGamegolfRepository(MiClubService.create(activity), activity.applicationContext)
        // The header tap does nothing until an active game has been loaded into activeGameUser.
        enterInGame?.setOnClickListener { enterGameResults() }
        // Runs last because init reads headerActiveUser and, through its callbacks, viewTutorial
        // and submodulesList.
        init()

        return root
    }

    /**
     * Builds four tutorial images, each tagged with where it is placed, and hands them with the
     * tutorial container to the manager; nothing happens while mContext is null.
     */
    private fun checkTutorial() {
        if (mContext != null) {
            val tutorialList = mutableListOf<GameGolfTutorialImageView>()

            tutorialList.add(GameGolfTutorialImageView(R.drawable.ic_gamegolf_tutorial_home_1,"TOP"))
            tutorialList.add(GameGolfTutorialImageView(R.drawable.ic_gamegolf_tutorial_home_2,"TOP"))
            tutorialList.add(GameGolfTutorialImageView(R.drawable.ic_gamegolf_tutorial_home_3,"BOTTOM"))
            tutorialList.add(GameGolfTutorialImageView(R.drawable.ic_gamegolf_tutorial_home_4,"BOTTOM"))

            GameGolfTutorialManager(activity, mContext!!, viewTutorial, tutorialList).setupTutorial()
        }
    }

    /**
     * Opens the holes table for the remembered active game; with no game loaded it is a no-op.
     */
    private fun enterGameResults(){
        if(activeGameUser != null){
            showStartGameRegisterData(activeGameUser?.idGame)
        }
    }

    /**
     * Hands this fragment's layout and progress view to the base class before any request can
     * toggle loading. Both server calls are made only for a member with a non-empty idMember, and
     * they run side by side with separate callbacks.
     */
    fun init() {

        parentClubLayout = parentLayout
        mProgressView = mServiceProgressView

        setupClubInfo()
        mMember = mContext?.getMemberInfo(null)

        if (mMember != null && !TextUtils.isEmpty(mMember!!.idMember)) {
            findGameActiveUser { value ->
                showHeaderLogic(value)
            }
            getModuleConfig { value ->
                setConfigInfo(value)
            }
        }
        // The header colour is applied whether or not the member check passed.
        if (headerActiveUser != null) {
            setColorClubHeaderBgImage(headerActiveUser!!, colorClub)
        }
    }

    /**
     * Any failure or null list hides the header; only a successful, non-null answer reaches the
     * list check in setHeaderActiveGame.
     */
    private fun showHeaderLogic(value: KTServerResponse<List<GameGolfActiveUser>>){
        if (value.success && value.response != null) {
            setHeaderActiveGame(true, value.response)
        } else {
            setHeaderActiveGame(false, null)
        }
    }

    /**
     * Stores the config in the shared context even when the call failed, in which case a null
     * response is stored. The server texts replace the default names only when they are non-null.
     * Example: a successful config whose hidePlay passes checkShowServiceField yields the list
     * handicap, groups, games, in that order. A failed call shows all four modules and the
     * tutorial.
     */
    fun setConfigInfo(configresponse: KTServerResponse<GameGolfModuleConfig>) {

        GameGolfManagerConfigModuleContext.instance?.config = configresponse.response
        // A recreated view builds the list again, so the old entries go first.
        submodules.clear()
        val m1: GameGolfModule = GameGolfModule("1", getString(R.string.gamefolf_name_module_play), R.drawable.ic_gamegolf_play)
        val m2: GameGolfModule = GameGolfModule("2", getString(R.string.gamefolf_name_module_handicaps_history), R.drawable.ic_gamegolf_other_handicaps)
        val m3: GameGolfModule = GameGolfModule("3", getString(R.string.gamefolf_name_module_my_groups), R.drawable.ic_gamegolf_mygroups)
        val m4: GameGolfModule = GameGolfModule("4", getString(R.string.gamefolf_name_module_my_games), R.drawable.ic_gamegolf_mygames)
        // Stays true on a failed call, so the tutorial is then offered.
        var tutorial = true
        if (configresponse.success && configresponse.response != null) {
            m1.name = configresponse.response!!.textPlay ?: getString(R.string.gamefolf_name_module_play)
            m1.iconServer = configresponse.response!!.iconPlay

            m2.name = configresponse.response!!.textHandicap ?: getString(R.string.gamefolf_name_module_handicaps_history)
            m2.iconServer = configresponse.response!!.iconHandicap

            m3.name = configresponse.response!!.textGroups ?: getString(R.string.gamefolf_name_module_my_groups)
            m3.iconServer = configresponse.response!!.iconGroups

            m4.name = configresponse.response!!.textGames ?: getString(R.string.gamefolf_name_module_my_games)
            m4.iconServer = configresponse.response!!.iconGames

            // A field that checkShowServiceField accepts hides the module, so true means leave it
            // out.
            if(!checkShowServiceField(configresponse.response!!.hidePlay))
                submodules.add(m1)
            if(!checkShowServiceField(configresponse.response!!.hideHandicap))
                submodules.add(m2)
            if(!checkShowServiceField(configresponse.response!!.hideGroups))
                submodules.add(m3)
            if(!checkShowServiceField(configresponse.response!!.hideGames))
                submodules.add(m4)
            if(checkShowServiceField(configresponse.response!!.hideTutorial))
                tutorial = false

        }else{
            submodules.add(m1)
            submodules.add(m2)
            submodules.add(m3)
            submodules.add(m4)
        }
        paintSubModules()
        if(tutorial){
            checkTutorial()
        }else{
            viewTutorial.visibility = View.GONE
        }
    }

    /**
     * Creates a fresh adapter over the shared submodules list on every call, so reloading the
     * config replaces the list shown. Skipped while mContext is null.
     */
    fun paintSubModules() {

        if (mContext != null) {

            mAdapter = object :
                    RecyclerFilterAdapter<GameGolfModule, GameGolfModuleHolder>(submodules, R.layout.item_gamegolf_module_cell, GameGolfModuleHolder::class.java) {

                override fun populateViewHolder(viewHolder: GameGolfModuleHolder?, model: GameGolfModule?, position: Int) {

                    if (viewHolder != null) {
                        // model is unwrapped with !!, so the adapter must never hand a null module
                        // to a non-null holder.
                        viewHolder.setData(activity, colorClub, model!!, object : GameGolfModuleHolder.OnItemListener {
                            override fun onItemClick(module: GameGolfModule) {
                                openIntent(module)
                            }
                        })
                    }
                }
            }
            submodulesList!!.adapter = mAdapter
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The ids match the strings "1" to "4" given in setConfigInfo; any other id does nothing. The
     * play entry opens no screen by itself: it asks for the active game again, then decides
     * through the dialog logic and updates the header from the same answer.
     */
    internal fun openIntent(module: GameGolfModule) {
        if (module.id == "1") {

            findGameActiveUser { value ->
                showDialogGameActive(value)
                showHeaderLogic(value)
            }
        }
        if (module.id == "2") {
            val intentArt = Intent(activity, GameGolfHandicapSearchActivity::class.java)
            startActivityForResult(intentArt, REQUEST_HANDICAP)
        }
        if (module.id == "3") {
            val intentArt = Intent(activity, GameGolfGroupsActivity::class.java)
            startActivityForResult(intentArt, REQUEST_MY_GROUPS)
        }
        if (module.id == "4") {
            val intentArt = Intent(activity, GameGolfMyGamesActivity::class.java)
            startActivityForResult(intentArt, REQUEST_MY_GAMES)
        }
    }

    /**
     * Loading is shown for the call and cleared before the result is passed on; with no repository
     * the callback is never run.
     */
    private fun getModuleConfig(doResult: (KTServerResponse<GameGolfModuleConfig>) -> Unit) {
        if (miClubGamegolfRepository != null) {
            showLoading(true)
            miClubGamegolfRepository?.getConfigModule(object : ResultCallBack<KTServerResponse<GameGolfModuleConfig>> {
                override fun onResult(value: KTServerResponse<GameGolfModuleConfig>) {
                    showLoading(false)
                    doResult(value)
                }
            })
        }
    }

    /**
     * Same pattern as getModuleConfig, used by init, onResume and the play module.
     */
    private fun findGameActiveUser(doResult: (KTServerResponse<List<GameGolfActiveUser>>) -> Unit) {
        if (miClubGamegolfRepository != null) {
            showLoading(true)
            miClubGamegolfRepository?.getActiveGameUser(object : ResultCallBack<KTServerResponse<List<GameGolfActiveUser>>> {
                override fun onResult(value: KTServerResponse<List<GameGolfActiveUser>>) {
                    showLoading(false)
                    doResult(value)
                }
            })
        }
    }

    /**
     * Only the first entry of the list is used. Example: with no State, the subtitle is the status
     * string, the date formatted with Utils.FORMAT_DATE and the course name, joined by spaces. A
     * non-empty State replaces that whole text.
     */
    private fun setHeaderActiveGame(showHeader: Boolean, response: List<GameGolfActiveUser>?) {
        if (showHeader) {
            if (response != null && response.isNotEmpty()) {
                activeGameUser = response[0]
                headerActiveUser?.visibility = View.VISIBLE
                var visualSubtitle = getString(R.string.gamegolf_header_status) + " " + getvisualFormatDate(response[0].date, Utils.FORMAT_DATE) + " " + response[0].nameGolfCourse
                if (response[0].State != null && response[0].State!!.isNotEmpty()) {
                    visualSubtitle = response[0].State!!
                }
                textHeader1?.text = visualSubtitle
            } else {
                headerActiveUser?.visibility = View.GONE
            }
        } else {
            headerActiveUser?.visibility = View.GONE
        }
    }

    /**
     * The shared play context is set up with the game id before the holes table starts; a null id
     * skips both steps.
     */
    private fun showStartGameRegisterData(IDGame: String?){
        if (IDGame != null) {
            GameGolfManagerPlayGameContext.instance?.initPlayContext(IDGame)
            startActivity(Intent(activity, GameGolfHolesTableActivity::class.java))
        }
    }

    /**
     * A new game is opened only when the select-club flow returns RESULT_OK with data; the id is
     * read from the "IDGame" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONFIG_NEW_GAME) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                showStartGameRegisterData(data.getStringExtra("IDGame"))
            }
        }
    }

    /**
     * Refreshes the header each time the fragment comes back, for example after a game is created
     * or finished in another activity. Unlike init, it does not check the member first.
     */
    override fun onResume() {
        super.onResume()
        findGameActiveUser { value ->
            showHeaderLogic(value)
        }
    }

    /**
     * A success with at least one game offers continue, finish or cancel. A success with a null or
     * empty list starts creating a game. A failure shows the server message with one button. If
     * the message is null, the game dialog is not shown.
     */
    private fun showDialogGameActive(value: KTServerResponse<List<GameGolfActiveUser>>) {
        if (value.success) {
            if (value.response != null && value.response!!.isNotEmpty()) {
                val message = value.message ?: return
                val positiveButton = getString(R.string.gamegolf_continue_game)
                val negativeButton = getString(R.string.gamegolf_finish_game)
                val cancelButton = getString(R.string.cancel)
                showMessageThreeButton(message, positiveButton, negativeButton, cancelButton,
                        object : AlertMessageThreeDialogFragmentListener {
                            override fun doButtonNeutral() {
                            }

                            // Finish and continue both just open the holes table for the active
                            // game. That game is loaded by the showHeaderLogic call that runs
                            // right after this method in the same callback, before any button can
                            // be tapped.
                            override fun doButtonNegative() {
                                enterGameResults()

                            }

                            override fun doButtonPositive() {
                                enterGameResults()
                            }
                        }, false)
            } else {
                // llama clubes y subfields
                GameGolfManagerCreateGameContext.instance?.initCreateGameContext()
                // The create context is reset and then set to non-edit mode before the club
                // selection opens; its result comes back under CONFIG_NEW_GAME.
                GameGolfManagerCreateGameContext.instance?.inEditModeGame = false

                startActivityForResult(Intent(activity, GameGolfSelectClubActivity::class.java), CONFIG_NEW_GAME)
            }
        } else {
            val message = value.message
            if (message != null) {
                showMessageOneButton(message, R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
                    override fun doButtonPositive() {
                    }

                    override fun doButtonNegative() {
                    }
                })
            }
        }
    }

    companion object {

        /**
         * notiInfo is not read; the fragment always gets an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance(notiInfo: HashMap<String, Any?>) =
                GameGolfFragment().apply {
                    arguments = Bundle()
                }
    }
}
