/*
 * Lets the user set up a golf format where two pairs play against each other: they pick two
 * players for each pair and toggle the format's scoring and handicap options. On create, it reads
 * the game, the format, the current player and (on one path) the edit flag from one of two shared
 * context singletons, chosen by the useCreationFromResults extra. It then builds the pair slots
 * and the option checkmarks. Every toggle writes straight into the format object and repaints its
 * checkmark; every player pick goes through a selection dialog, a duplicate check and a full
 * repaint of both pairs. On confirm, the pair lists are copied into the format and the activity
 * finishes with RESULT_OK, but only when all four slots hold a player.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.formats

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerCreateGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerEditCreateFormatGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.createColor
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfSelectNumberDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs.GameGolfSelectPlayersDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.formatNamePlayer
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.utils.showMessageToastLong

class GameGolfVsPairPlayersFormatGameActivity : KTClubesActivity() {

    /**
     * Game whose players feed the selection dialog; while it is null, tapping a slot opens
     * nothing.
     */
    var gameGolf: GameGolfGame? = null

    /**
     * Each pair is a two-slot list where null marks an empty slot; both lists are assigned only
     * inside setupFormatGameInfo, so they must not be read before that call.
     */
    lateinit var playersPair1: MutableList<GamePlayer?>
    lateinit var playersPair2: MutableList<GamePlayer?>

    /**
     * When true, the pairs come from the saved format and are shown read-only, and the best ball
     * and sum group defaults are not applied.
     */
    var isInEditMode: Boolean = false
    lateinit var parentPairsPlayers: ViewGroup
    var title1: TextView? = null
    var body: TextView? = null
    lateinit var useHandicap: ViewGroup
    var percentText: TextView? = null
    lateinit var handicapPercent: ViewGroup
    /**
     * Format object taken from the context singleton; the toggles and the percent dialog change it
     * in place, so every holder of the same instance sees the changes.
     */
    var formatGameSelected: GameFormatGame? = null
    lateinit var checkUseHandicap: ImageView
    lateinit var useHandicap0: ViewGroup
    lateinit var checkUseHandicap0: ImageView
    lateinit var bestBallParent: ViewGroup
    lateinit var sumGroupParent: ViewGroup
    lateinit var checkUseBestBall: ImageView
    lateinit var checkUseSumGroup: ImageView
    lateinit var addFormatGame: Button
    var miClubGamegolfRepository: MiClubGamegolfRepository? = null

    var mServiceProgressView: View? = null
    var parentLayout: ViewGroup? = null
    /**
     * Picks which context singleton supplies the game, format and player; only the edit-format
     * context supplies an edit flag, so the other path always starts in create mode.
     */
    var useManagerFromResults: Boolean = false

    /**
     * Player placed in the first slot of pair 1 when a new format is created.
     */
    var selfPlayer: GamePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_match_pairs_vs_format_games)
        super.onCreate(savedInstanceState)
        setParentClubLayout(findViewById(R.id.parentLayout))

        title1 = findViewById(R.id.title1)
        body = findViewById(R.id.description)
        useHandicap = findViewById(R.id.use_handicap)
        handicapPercent = findViewById(R.id.apply_percent)
        parentPairsPlayers = findViewById(R.id.pair_player_parent)
        checkUseHandicap = findViewById(R.id.check_use_handicap)
        useHandicap0 = findViewById(R.id.use_minor_handicap_zero)
        checkUseHandicap0 = findViewById(R.id.check_use_use_minor_handicap_zero)
        bestBallParent = findViewById(R.id.use_best_ball)
        sumGroupParent = findViewById(R.id.use_sum_group)
        checkUseBestBall = findViewById(R.id.check_use_best_ball)
        checkUseSumGroup = findViewById(R.id.check_use_sum_group)
        addFormatGame = findViewById(R.id.confirm)
        percentText = findViewById(R.id.percent_text)

        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))

        val miClubService = MiClubService.create(this)
        miClubGamegolfRepository = MiClubGamegolfRepository(miClubService, applicationContext)

        // Defaults to false when the extra is absent, which selects the create-game context.
        useManagerFromResults = intent.getBooleanExtra("useCreationFromResults", false)

        // A caller may relabel the confirm button; a null or empty extra falls back to the
        // add-game text.
        var confirmButton = intent.getStringExtra("confirmButton")
        if (confirmButton.isNullOrEmpty()) {
            confirmButton = getString(R.string.gamegolf_add_game)
        }
        addFormatGame.text = confirmButton

        if (useManagerFromResults) {
            gameGolf = GameGolfManagerEditCreateFormatGameContext.instance?.gameGolfGame
            formatGameSelected =
                GameGolfManagerEditCreateFormatGameContext.instance?.curretFormatGameSelected
            isInEditMode = GameGolfManagerEditCreateFormatGameContext.instance?.isInEditModeFormat!!

            selfPlayer = GameGolfManagerEditCreateFormatGameContext.instance?.selfPlayer
        } else {
            formatGameSelected =
                GameGolfManagerCreateGameContext.instance?.curretFormatGameSelected
            gameGolf = GameGolfManagerCreateGameContext.instance?.gameGolfGame
            selfPlayer = GameGolfManagerCreateGameContext.instance?.selfPlayer
        }
        // Must run after the context values are read, because it builds the pair lists from
        // formatGameSelected, isInEditMode and selfPlayer.
        setupFormatGameInfo()
        setupClubInfo(true, null)

        useHandicap.setOnClickListener {
            // Guard on each toggle: with no format selected, the tap does nothing.
            if (formatGameSelected != null) {
                val currentUseHandicap = formatGameSelected?.useHandicap!!
                formatGameSelected?.useHandicap = !currentUseHandicap
                // Repaints the checkmark and, when handicap has just been turned off, resets the
                // dependent handicap settings.
                checkUseHandicapLogic()
            }
        }
        useHandicap0.setOnClickListener {
            if (formatGameSelected != null) {
                val currentUseHandicap = formatGameSelected?.useHandicapMinorToZero!!
                formatGameSelected?.useHandicapMinorToZero = !currentUseHandicap
                checkUseHandicapToZeroLogic()
            }
        }
        handicapPercent.setOnClickListener {
            showPercentHandicapDialog()
        }
        addFormatGame.setOnClickListener {
            confirmAndAddFormatGame()
        }
        // Switching one scoring option off switches the other one on
        bestBallParent.setOnClickListener {
            if (formatGameSelected != null) {
                val currentUseBestBall = formatGameSelected?.useBestBall!!
                formatGameSelected?.useBestBall = !currentUseBestBall
                // For example, with best ball on and sum group off, a tap gives best ball off and
                // sum group on; with best ball off and sum group on, a tap turns best ball on and
                // leaves sum group on.
                if (currentUseBestBall) {
                    formatGameSelected?.useSumGroup = currentUseBestBall
                }
                checkUseBestBallAndSumGroup()
            }
        }
        sumGroupParent.setOnClickListener {
            if (formatGameSelected != null) {
                val currentUseSumGroup = formatGameSelected?.useSumGroup!!
                formatGameSelected?.useSumGroup = !currentUseSumGroup
                if (currentUseSumGroup) {
                    formatGameSelected?.useBestBall = currentUseSumGroup
                }
                checkUseBestBallAndSumGroup()
            }
        }
    }

    /**
     * Mirrors the minor-to-zero flag of the format onto its checkmark.
     */
    private fun checkUseHandicapToZeroLogic() {
        if (formatGameSelected != null) {
            val useHandicapMinorToZero = formatGameSelected?.useHandicapMinorToZero!!
            checkUseHandicap0.setImageResource(if (useHandicapMinorToZero) R.drawable.ic_check else R.drawable.ic_unchecked)
        }
    }

    /**
     * Paints both scoring checkmarks from the format, so it must run after any change to either
     * flag.
     */
    private fun checkUseBestBallAndSumGroup() {
        if (formatGameSelected != null) {
            val useBestBall = formatGameSelected?.useBestBall!!
            checkUseBestBall.setImageResource(if (useBestBall) R.drawable.ic_check else R.drawable.ic_unchecked)
            val sumGroup = formatGameSelected?.useSumGroup!!
            checkUseSumGroup.setImageResource(if (sumGroup) R.drawable.ic_check else R.drawable.ic_unchecked)
        }
    }

    /**
     * The pairs are copied into the format only after validation passes, so a failed confirm
     * leaves the format's stored pairs untouched; the incoming intent is returned unchanged as the
     * result data.
     */
    private fun confirmAndAddFormatGame() {
        if (validateFormatGameInfo()) {
            this.formatGameSelected?.playersPair1 = playersPair1
            this.formatGameSelected?.playersPair2 = playersPair2

            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val message = getString(R.string.gamegolf_format_subgroups_error)
            showMessageOneButton(message, R.string.dialog_ok, false)
        }
    }

    /**
     * Valid only when both pairs hold exactly two non-null players; for example, pair 1 as [self,
     * null] fails, as does an empty list left by edit mode when a saved pair did not have two
     * entries.
     */
    private fun validateFormatGameInfo(): Boolean {
        var error = false

        if (playersPair1.size == 2) {
            playersPair1.forEach {
                if (it == null) {
                    error = true
                }
            }
        } else {
            error = true
        }

        if (playersPair2.size == 2) {
            playersPair2.forEach {
                if (it == null) {
                    error = true
                }
            }
        } else {
            error = true
        }
        return !error
    }

    private fun setupFormatGameInfo() {
        // Does nothing unless the format has a base format; that format's name becomes both the
        // window title and the heading.
        if (formatGameSelected != null && formatGameSelected?.baseFormatGameSelected != null) {
            title = formatGameSelected?.baseFormatGameSelected?.name
            title1?.text = formatGameSelected?.baseFormatGameSelected!!.name

            val description = formatGameSelected?.baseFormatGameSelected!!.description

            // A null or empty description leaves the layout's own text in place.
            if (!description.isNullOrEmpty()) {
                formatGameSelected?.baseFormatGameSelected!!.description?.let {
                    body?.text = it
                }
            }

            // A new format opens with best ball on and sum group off; edit mode keeps the saved
            // options.
            if (!isInEditMode) {
                formatGameSelected!!.useBestBall = true
                formatGameSelected!!.useSumGroup = false
            }

            // The checkmarks are painted after the defaults above are set, so they show the values
            // just written.
            checkUseBestBallAndSumGroup()
            checkUseHandicapLogic()
            checkUseHandicapToZeroLogic()

            // Create mode seeds pair 1 with the current player and leaves three empty slots; edit
            // mode copies the saved pairs.
            if (!isInEditMode) {
                createPairsWithPlayers(selfPlayer)
            } else {
                createPairsWithPlayersEdition(null)
            }
            paintKeysGroups()
        }
    }

    /**
     * Shows the handicap sub-options only while handicap is on; turning it off resets the field
     * flag, the minor-to-zero flag and the percentage to 100 on the format, so turning it back on
     * starts from those defaults.
     */
    private fun checkUseHandicapLogic() {
        if (formatGameSelected != null) {
            val useHandicap = formatGameSelected?.useHandicap!!
            checkUseHandicap.setImageResource(if (useHandicap) R.drawable.ic_check else R.drawable.ic_unchecked)

            if (formatGameSelected?.useHandicap!!) {
                useHandicap0.visibility = View.VISIBLE
                handicapPercent.visibility = View.VISIBLE
            } else {
                formatGameSelected?.useHandicapField = false
                formatGameSelected?.percentHdc = 100
                formatGameSelected?.useHandicapMinorToZero = false
                checkUseHandicap0.setImageResource(R.drawable.ic_unchecked)
                percentText?.text = "100"
                useHandicap0.visibility = View.GONE
                handicapPercent.visibility = View.GONE
            }
        }
    }

    /**
     * Builds two two-slot lists with only slot 0 of pair 1 filled; if selfPlayer is null, all four
     * slots start empty.
     */
    private fun createPairsWithPlayers(selfPlayer: GamePlayer? = null) {
        playersPair1 = mutableListOf()
        playersPair2 = mutableListOf()

        playersPair1.add(selfPlayer)
        playersPair1.add(null)
        playersPair2.add(null)
        playersPair2.add(null)
    }

    /**
     * Each pair is copied only when the saved list has exactly two entries; otherwise that pair
     * stays an empty list, which paints no slots and fails validation.
     */
    private fun createPairsWithPlayersEdition(selfPlayer: GamePlayer? = null) {
        playersPair1 = mutableListOf()
        playersPair2 = mutableListOf()

        if (formatGameSelected != null) {
            if (formatGameSelected?.playersPair1?.size == 2) {
                playersPair1.add(formatGameSelected?.playersPair1?.get(0))
                playersPair1.add(formatGameSelected?.playersPair1?.get(1))
            }

            if (formatGameSelected?.playersPair2?.size == 2) {
                playersPair2.add(formatGameSelected?.playersPair2?.get(0))
                playersPair2.add(formatGameSelected?.playersPair2?.get(1))
            }
        }
    }

    /**
     * Clears and rebuilds both pair cards from the lists; this is how the screen catches up after
     * a slot changes.
     */
    private fun paintKeysGroups() {
        parentPairsPlayers.removeAllViews()
        paintGroup(playersPair1, 1)
        paintGroup(playersPair2, 2)
    }

    /**
     * Inflates one card per pair and adds one player cell per slot in list order.
     */
    private fun paintGroup(playersPair: MutableList<GamePlayer?>, index: Int) {
        val cellAppBarGroup =
            layoutInflater.inflate(R.layout.item_gamegolf_pair_vs_cell, null)
        val keyGroup = cellAppBarGroup.findViewById<TextView>(R.id.key_name_subgroup)
        val parentPlayersLayout = cellAppBarGroup.findViewById<LinearLayout>(R.id.parent_players)

        // For example, the second pair is labelled with the group string followed by " 2".
        keyGroup.text = getString(R.string.gamegolf_group) + " " + index
        parentPlayersLayout.removeAllViews()

        for (indexPlayer in 0..playersPair.size - 1) {
            val player = playersPair[indexPlayer]
            paintplayerKey(parentPlayersLayout, player, playersPair, indexPlayer)
        }
        parentPairsPlayers.addView(cellAppBarGroup)
    }

    /**
     * A filled slot shows the name, initials and a player color, while an empty slot shows a
     * placeholder cell. Outside edit mode, either kind opens the player picker, and the chosen
     * player goes into this same slot of this same list; in edit mode no click listener is set.
     */
    private fun paintplayerKey(
        pairView: ViewGroup,
        player: GamePlayer?,
        playersPair: MutableList<GamePlayer?>,
        indexPlayer: Int
    ) {
        var cellPlayerView: View? = null

        if (player != null) {
            cellPlayerView = layoutInflater.inflate(R.layout.item_gamegolf_pair_player_cell, null)
            val nameUser = cellPlayerView.findViewById<TextView>(R.id.user_name)
            val iconUserText = cellPlayerView.findViewById<TextView>(R.id.user_icon_text)
            val iconUser = cellPlayerView.findViewById<LinearLayout>(R.id.user_icon)
            val changeUser = cellPlayerView.findViewById<TextView>(R.id.change_user)

            nameUser.text = player.name
            iconUserText.text = formatNamePlayer(player.name)
            createColor(player, iconUser)

            if (isInEditMode) {
                changeUser.visibility = View.GONE
            } else {
                changeUser.visibility = View.VISIBLE
            }
        } else {
            cellPlayerView = layoutInflater.inflate(R.layout.item_gamegolf_pair_not_player_cell, null)
        }

        cellPlayerView?.let {
            if (!isInEditMode) {
                it.setOnClickListener {
                    showSelectPlayerDialog({ gamePlayer ->
                        if (gamePlayer != null) {
                            addOrReplacePlayerKey(gamePlayer, playersPair, indexPlayer)
                        }
                    }, true)
                }
            }
            pairView.addView(it)
        }
    }

    /**
     * Repaints only on success; a rejected player leaves the slot unchanged and shows a toast.
     */
    private fun addOrReplacePlayerKey(
        gamePlayer: GamePlayer,
        playersPair: MutableList<GamePlayer?>,
        indexPlayer: Int
    ) {
        var playerReplace = replacePlayer(gamePlayer, playersPair, indexPlayer)
        if (playerReplace) {
            paintKeysGroups()
        } else {
            showMessageToastLong(
                this@GameGolfVsPairPlayersFormatGameActivity,
                getString(R.string.gamegolf_player_already_in_key)
            )
        }
    }

    /**
     * Rejects a position outside the list and any player whose id already appears in either pair,
     * including in the slot being replaced, so choosing the player already there returns false.
     * For example, with pairs [A, null] and [null, null], placing A at pair 2 slot 0 fails and
     * placing B succeeds.
     */
    fun replacePlayer(
        gamePlayerNew: GamePlayer,
        playersPair: MutableList<GamePlayer?>,
        position: Int
    ): Boolean {
        if (position >= 0 && position < playersPair.size) {
            val playerInPlay = getPlayersInPairs()
            for (playerItem in playerInPlay) {
                if (playerItem != null && playerItem.id == gamePlayerNew.id) {
                    return false
                }
            }
            playersPair[position] = gamePlayerNew
            return true
        }
        return false
    }

    private fun showPercentHandicapDialog() {
        // The dialog opens only when a club color is available and a fragment manager exists.
        val color = getColorClub()
        if (color != null) {
            val title = getString(R.string.gamegolf_handicap_percent)
            val dialog = GameGolfSelectNumberDialogFragment.newInstance(
                color,
                title,
                object : GameGolfSelectNumberDialogFragment.SelectPercentDialogFragmentListener {
                    override fun addPercent(handicap: String) {
                        if (formatGameSelected != null) {
                            // The dialog returns the percent as text; it is parsed to an Int,
                            // stored on the format and shown followed by a percent sign.
                            formatGameSelected?.percentHdc = handicap.toInt()
                            percentText?.let {
                                it.text = "${formatGameSelected?.percentHdc}%"
                            }
                        }
                    }
                })
            fragmentManager?.let {
                dialog.show(it, "dialog_percent_handicap")
            }
        }
    }

    private fun showSelectPlayerDialog(
        onPlayerSelected: (gamePlayerSelected: GamePlayer?) -> Unit,
        includeMe: Boolean
    ) {
        // Needs both a game and a club color, or nothing opens; the dialog receives the game's
        // selectable players, the format and a snapshot of the current pair slots.
        gameGolf?.let { game ->
            val playersInGame = game.getPlayersForSelectInAllGroups(includeMe)
            val color = getColorClub()
            color?.let {
                val dialog = GameGolfSelectPlayersDialogFragment.newInstance(
                    it,
                    object : GameGolfSelectPlayersDialogFragment.SelectPlayerDialogFragmentListener {
                        override fun selectPlayer(gamePlayer: GamePlayer?) {
                            onPlayerSelected(gamePlayer)
                        }
                    },
                    playersInGame,
                    formatGameSelected,
                    getPlayersInPairs()
                )

                fragmentManager
                    ?.let {
                        dialog.show(it, "dialog_select_players")
                    }
            }
        }
    }

    /**
     * Returns a new list holding pair 1 and then pair 2, with empty slots included as nulls; it is
     * used for the duplicate check and as the dialog's current selection.
     */
    private fun getPlayersInPairs(): MutableList<GamePlayer?> {
        val playersInSubgroup = mutableListOf<GamePlayer?>()
        playersInSubgroup.addAll(playersPair1)
        playersInSubgroup.addAll(playersPair2)
        return playersInSubgroup
    }

}
