/*
 * Collects what a new game needs and submits it. onCreate registers the member as the self player
 * in the shared GameGolfManagerCreateGameContext, then loadData fetches courses, formats and
 * players through three nested calls. Courses and formats become radio buttons whose ids are list
 * indexes, and players become check boxes that keep selectedPlayers in step. confirmGame stores
 * the chosen format and one group of the selected players on the shared context. It then either
 * creates the game at once, or opens the pairs screen and creates the game when that screen
 * returns OK.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.formats.GameGolfVsPairPlayersFormatGameActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfCourse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGroup
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfNewPlayerDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.onServerResult
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService

/**
 * New game: the course, the format and the players. A pair versus format goes on to its pairs
 * screen; then the game is created on the server and its id returned as "IDGame".
 */
class GameGolfSelectClubActivity : KTClubesActivity(), GameGolfNewPlayerDialogFragment.AlerttNewPlayerDialogFragmentListener {

    /**
     * Request code that onActivityResult matches to the pairs screen.
     */
    private val REQUEST_PAIRS: Int = 17172
    lateinit var coursesGroup: RadioGroup
    lateinit var formatsGroup: RadioGroup
    lateinit var playersParent: LinearLayout
    lateinit var repository: MiClubGamegolfRepository
    /**
     * Index i in courses or formats equals the id of the i-th radio button in its group, which is
     * how confirmGame maps a checked id back to an item.
     */
    var courses: List<GameGolfCourse> = listOf()
    var formats: List<GameGolfFormatGame> = listOf()
    val players: MutableList<GamePlayer> = mutableListOf()
    /**
     * Starts with the member alone; each check box then adds or removes its player.
     */
    val selectedPlayers: MutableList<GamePlayer> = mutableListOf()
    val createContext = GameGolfManagerCreateGameContext.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_select_club)
        super.onCreate(savedInstanceState)
        setParentClubLayout(findViewById(R.id.parentLayout))
        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))
        setupClubInfo(true, null)
        coursesGroup = findViewById(R.id.courses)
        formatsGroup = findViewById(R.id.formats)
        playersParent = findViewById(R.id.players)
        repository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)

        // If there is no member info, the self player is built with a null id and name.
        val member = mContext?.getMemberInfo(null)
        val self = GamePlayer(member?.idMember, member?.memberName, null)
        createContext?.selfPlayer = self
        createContext?.gameGolfGame?.selfPlayer = self
        // The member is selected from the start, and addPlayer ticks and locks their box, so they
        // are part of every game's player list.
        selectedPlayers.add(self)

        findViewById<Button>(R.id.new_player).setOnClickListener { showNewPlayerDialog() }
        findViewById<Button>(R.id.confirm).setOnClickListener { confirmGame() }
        loadData()
    }

    private fun loadData() {
        showLoading(true)
        // The three requests run one after another, each started inside the previous callback, and
        // loading stays on until the players callback. A missing response becomes an empty list,
        // so the earlier groups are still filled when a request fails.
        repository.getGolfCourses(onServerResult { value ->
            courses = value.response ?: listOf()
            courses.forEachIndexed { i, course -> addRadio(coursesGroup, i, course.name) }
            repository.getFormatsGame(onServerResult { formatsValue ->
                formats = formatsValue.response ?: listOf()
                formats.forEachIndexed { i, format -> addRadio(formatsGroup, i, format.name) }
                repository.getPlayers(onServerResult { playersValue ->
                    showLoading(false)
                    playersValue.response?.forEach { addPlayer(it, false) }
                    // Only the first failing response's message is shown; if formats and players
                    // both fail, the formats message is the one shown.
                    if (!value.success || !formatsValue.success || !playersValue.success) {
                        showDialogResponse(listOf(value, formatsValue, playersValue).first { !it.success }.message ?: "")
                    }
                })
            })
        })
    }

    private fun addRadio(group: RadioGroup, id: Int, text: String?) {
        val radio = RadioButton(this)
        // Ids are the list indexes 0, 1, 2 and so on, in both groups; each group reports only its
        // own checked id.
        radio.id = id
        radio.text = text
        group.addView(radio)
    }

    /**
     * The member plays every game, so their own box is ticked and locked.
     */
    private fun addPlayer(player: GamePlayer, selected: Boolean) {
        // When the server list includes the member, the name and handicap it sends are copied onto
        // the context's self player.
        val self = createContext?.selfPlayer
        if (player.id == self?.id) {
            self?.name = player.name
            self?.handicap = player.handicap
        }
        players.add(player)
        val check = CheckBox(this)
        check.text = player.name + " (" + player.handicap + ")"
        // A server player added with selected false shows unticked, the member's own row shows
        // ticked and disabled, and a newly created player shows ticked.
        check.isChecked = selected || player.id == self?.id
        check.isEnabled = player.id != self?.id
        // This add does not double the one in the listener, because the listener is attached after
        // isChecked is set and so the first tick does not fire it.
        if (selected) {
            selectedPlayers.add(player)
        }
        check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedPlayers.add(player) else selectedPlayers.remove(player)
        }
        playersParent.addView(check)
    }

    private fun showNewPlayerDialog() {
        // Without a club colour, meaning setupClubInfo has not run, the dialog is not opened.
        val color = getColorClub() ?: return
        GameGolfNewPlayerDialogFragment.newInstance(color, this).show(fragmentManager, "dialog_new_player")
    }

    /**
     * Called back by the new-player dialog. On success the created player is added ticked and
     * selected; otherwise the server message is shown.
     */
    override fun createPlayer(name: String, cc: String?, email: String?, handicap: String, cellphone: String) {
        showLoading(true)
        repository.setNewPlayer(name, cc, email, handicap, cellphone, onServerResult { value ->
            showLoading(false)
            val player = value.response
            if (value.success && player != null) addPlayer(player, true) else showDialogResponse(value.message ?: "")
        })
    }

    private fun confirmGame() {
        // checkedRadioButtonId is -1 when nothing is checked, so getOrNull yields null and the
        // check below stops here.
        val format = formats.getOrNull(formatsGroup.checkedRadioButtonId)
        if (courses.getOrNull(coursesGroup.checkedRadioButtonId) == null || format == null) {
            showDialogResponse(getString(R.string.gamegolf_select_course_format))
            return
        }
        val formatGame = GameFormatGame(format)
        createContext?.curretFormatGameSelected = formatGame
        // Replaces the groups with one group of all selected players. toMutableList copies the
        // list, so later ticks do not change the stored group.
        createContext?.gameGolfGame?.groups = mutableListOf(GameGolfGroup(null, null, selectedPlayers.toMutableList()))
        // Types are compared ignoring case. For a pair versus format the game is created only when
        // the pairs screen returns RESULT_OK, in onActivityResult.
        if (format.type.equals("pair_versus", ignoreCase = true)) {
            startActivityForResult(Intent(this, GameGolfVsPairPlayersFormatGameActivity::class.java), REQUEST_PAIRS)
            return
        }
        if (format.type.equals("individual_versus", ignoreCase = true)) {
            // Exactly two players are needed, the member included, and the first two in selection
            // order become the two sides.
            if (selectedPlayers.size != 2) {
                showDialogResponse(getString(R.string.gamegolf_versus_two_players))
                return
            }
            formatGame.singleplayerSelected = selectedPlayers[0]
            formatGame.secondplayerSelected = selectedPlayers[1]
        }
        createGame(formatGame)
    }

    private fun createGame(formatGame: GameFormatGame) {
        // Indexed directly, relying on a checked course; on the direct path confirmGame has just
        // checked this.
        val course = courses[coursesGroup.checkedRadioButtonId]
        showLoading(true)
        // Player ids are sent comma-joined, with a null id as an empty entry, so ids 12, null and
        // 30 become "12,,30"; a null course id is sent as an empty string.
        repository.setNewGame(course.id ?: "", formatGame.formatJson(), selectedPlayers.joinToString(",") { it.id ?: "" }, onServerResult { value ->
            showLoading(false)
            val idGame = value.response?.idGame
            if (value.success && idGame != null) {
                // The caller receives the new game id under the extra key "IDGame".
                setResult(Activity.RESULT_OK, Intent().putExtra("IDGame", idGame))
                finish()
            } else {
                showDialogResponse(value.message ?: "")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The format is read back from the shared context, where confirmGame stored it before
        // opening the pairs screen; any other request code or result does nothing.
        val formatGame = createContext?.curretFormatGameSelected
        if (requestCode == REQUEST_PAIRS && resultCode == Activity.RESULT_OK && formatGame != null) {
            createGame(formatGame)
        }
    }
}
