/*
 * Plays a game hole by hole. onCreate binds the views and loads the game whose id the play context
 * holds. showGame stores that game and repaints both the stroke fields for the current hole and
 * every result table. Sending strokes returns the refreshed game, which passes through showGame
 * again, so on success the server's computed results replace what was drawn.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.play

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfItemsVSDetailHole
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfPlayGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfStroke
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.onServerResult
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService

import com.google.gson.Gson

/**
 * The game in play: one hole at a time with a strokes field per player, sent to the server, and
 * the results it computes for every hole and in total.
 */
class GameGolfHolesTableActivity : KTClubesActivity() {

    lateinit var repository: MiClubGamegolfRepository
    lateinit var holeTitle: TextView
    lateinit var strokesPlayers: LinearLayout
    lateinit var cardPairs: TableLayout
    lateinit var resultsTable: TableLayout
    lateinit var totals: LinearLayout
    /**
     * Read from the singleton when the activity is built. The games list sets idGame on it before
     * starting this screen.
     */
    val playContext = GameGolfManagerPlayGameContext.instance
    /**
     * This is an index into game.holes, not a hole number. It is kept across the repaint that
     * follows a send.
     */
    var currentHole = 0
    /**
     * Rebuilt by each paintHole in the order of game.players, so field i belongs to player i.
     * sendStrokes depends on that pairing.
     */
    val strokeFields: MutableList<EditText> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_holes_table)
        super.onCreate(savedInstanceState)
        setParentClubLayout(findViewById(R.id.parentLayout))
        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))
        setupClubInfo(true, null)
        holeTitle = findViewById(R.id.hole_title)
        strokesPlayers = findViewById(R.id.strokes_players)
        cardPairs = findViewById(R.id.card_pairs)
        resultsTable = findViewById(R.id.results_table)
        totals = findViewById(R.id.totals)
        repository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)

        // These are wired before the game loads. Until playContext.game is set, all three handlers
        // return without doing anything.
        findViewById<Button>(R.id.previous_hole).setOnClickListener { moveHole(-1) }
        findViewById<Button>(R.id.next_hole).setOnClickListener { moveHole(1) }
        findViewById<Button>(R.id.send_strokes).setOnClickListener { sendStrokes() }

        val idGame = playContext?.idGame ?: return
        showLoading(true)
        repository.getGame(idGame, onServerResult { showGame(it) })
    }

    private fun showGame(value: KTServerResponse<GameGolfPlayGame>) {
        showLoading(false)
        val game = value.response
        // A failed call or an empty response shows the server message and leaves the previous
        // drawing in place.
        if (!value.success || game == null) {
            showDialogResponse(value.message ?: "")
            return
        }
        playContext?.game = game
        findViewById<TextView>(R.id.title1).text = game.nameGolfCourse + " · " + game.format?.name
        paintHole()
        paintResults(game)
    }

    private fun moveHole(step: Int) {
        val holes = playContext?.game?.holes ?: return
        // Example with 18 holes: from index 17, next gives 18, which is clamped back to 17. From
        // index 0, previous stays at 0.
        currentHole = (currentHole + step).coerceIn(0, holes.size - 1)
        paintHole()
    }

    private fun paintHole() {
        val game = playContext?.game ?: return
        val hole = game.holes?.getOrNull(currentHole) ?: return
        holeTitle.text = getString(R.string.gamegolf_hole_par, hole.id, hole.par)
        // Old rows and fields are removed first, so a repaint never stacks a second set.
        strokesPlayers.removeAllViews()
        strokeFields.clear()
        game.players.orEmpty().forEach { player ->
            val row = LinearLayout(this)
            val name = TextView(this)
            name.text = player.name
            row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            val field = EditText(this)
            field.inputType = InputType.TYPE_CLASS_NUMBER
            // A player's saved strokes prefill the field, matched by player id. With nothing
            // saved, the field is empty.
            field.setText(hole.strokes?.firstOrNull { it.idPlayer == player.id }?.strokes ?: "")
            row.addView(field, LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT))
            strokeFields.add(field)
            strokesPlayers.addView(row)
        }
    }

    /**
     * Sends the strokes typed for the current hole; empty fields are left out.
     */
    private fun sendStrokes() {
        val game = playContext?.game ?: return
        val hole = game.holes?.getOrNull(currentHole) ?: return
        // Example: four players with fields "5", "", "4", "" give two strokes, for the first and
        // third players. Gson writes each stroke under the keys IDJugador and Golpes.
        val strokes = game.players.orEmpty().mapIndexed { i, player -> GameGolfStroke(player.id, strokeFields[i].text.toString()) }
                .filter { !it.strokes.isNullOrEmpty() }
        showLoading(true)
        // A null game id or hole id is sent as an empty string. The reply is a full game and is
        // drawn by showGame.
        repository.setStrokes(game.idGame ?: "", hole.id ?: "", Gson().toJson(strokes), onServerResult { showGame(it) })
    }

    private fun paintResults(game: GameGolfPlayGame) {
        // All three containers are emptied first, because this runs again after every send.
        cardPairs.removeAllViews()
        resultsTable.removeAllViews()
        totals.removeAllViews()
        // Drawn only when the card is present: a header, then one row per pair. Each score column
        // takes that column's shape from the card.
        game.cardPairs?.ToVisual()?.let { card ->
            addRow(cardPairs, listOf(card.title ?: "", "1-9", "10-18", getString(R.string.gamegolf_total)), true)
            addRow(cardPairs, listOf(card.labelPlayer1, card.holes9Top, card.holes18Top, card.totalTop), false,
                    listOf(null, card.holes9Shape, card.holes18Shape, card.totalShape))
            addRow(cardPairs, listOf(card.labelPlayer2, card.holes9Bottom, card.holes18Bottom, card.totalBottom), false,
                    listOf(null, card.holes9Shape, card.holes18Shape, card.totalShape))
        }
        val best = getString(R.string.gamegolf_best_ball)
        val sum = getString(R.string.gamegolf_sum_group)
        val ranking = getString(R.string.gamegolf_ranking)
        game.resultsPairs?.let { holes ->
            addRow(resultsTable, listOf(getString(R.string.gamegolf_hole), getString(R.string.gamegolf_par),
                    "$best 1", "$best 2", ranking, "$sum 1", "$sum 2", ranking), true)
            holes.forEach { hole ->
                addItems(hole.id, listOf(2, 24, 25, 26, 27, 28, 29).map { type -> GameGolfItemsVSDetailHole().apply { copyData(hole, type) } })
            }
            // The totals row, if present, closes the table with the same eight columns, with nulls
            // shown as empty.
            game.totalPairs?.ToVisual()?.let { total ->
                addRow(resultsTable, listOf(getString(R.string.gamegolf_total), total.par, total.bestBallPair1, total.bestBallPair2,
                        total.bestBallRanking, total.sumPair1, total.sumPair2, total.sumRanking).map { it ?: "" }, true)
            }
        }
        // Individual versus results go into the same table. If both kinds of results are present,
        // both blocks appear one after the other.
        game.resultsVS?.let { holes ->
            val players = game.players.orEmpty()
            addRow(resultsTable, listOf(getString(R.string.gamegolf_hole), getString(R.string.gamegolf_par),
                    players.getOrNull(0)?.name ?: "", players.getOrNull(1)?.name ?: "", ranking), true)
            // The hole cell plus four items match the five header columns.
            holes.forEach { hole ->
                addItems(hole.id, listOf(2, 21, 22, 23).map { type -> GameGolfItemsVSDetailHole().apply { copyData(hole, type) } })
            }
        }
        game.totals?.forEach { total ->
            val text = TextView(this)
            text.text = getString(R.string.gamegolf_gross_net, total.name, total.gross, total.net)
            totals.addView(text)
        }
    }

    private fun addItems(idHole: String?, items: List<GameGolfItemsVSDetailHole>) {
        val row = TableRow(this)
        row.addView(cell(GameGolfItemsVSDetailHole(idHole, idHole, null, null, null, true)))
        items.forEach { row.addView(cell(it)) }
        resultsTable.addView(row)
    }

    private fun addRow(table: TableLayout, texts: List<String>, bold: Boolean, shapes: List<String?> = listOf()) {
        val row = TableRow(this)
        texts.forEachIndexed { i, text -> row.addView(cell(GameGolfItemsVSDetailHole(null, text, null, null, shapes.getOrNull(i), bold))) }
        table.addView(row)
    }

    /**
     * A result cell as the server styles it: text colour, bold, and a background in its colour and
     * shape ("circulo" draws a circle; a shape with no colour draws an outline).
     */
    private fun cell(item: GameGolfItemsVSDetailHole): TextView {
        val view = TextView(this)
        view.text = item.text ?: ""
        view.setPadding(12, 6, 12, 6)
        if (item.isBold) view.setTypeface(null, Typeface.BOLD)
        // Colours must be strings that Color.parseColor accepts, such as "#2E7D32"; it throws on
        // others.
        if (!item.textcolor.isNullOrEmpty()) view.setTextColor(Color.parseColor(item.textcolor))
        if (!item.bgcolor.isNullOrEmpty() || !item.shape.isNullOrEmpty()) {
            val background = GradientDrawable()
            background.shape = if (item.shape == "circulo") GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            // Example: shape "circulo" with no bgcolor gives a grey 2-pixel ring. A bgcolor of
            // "#FFFFFF" with no shape gives a filled rectangle.
            if (item.bgcolor.isNullOrEmpty()) background.setStroke(2, Color.DKGRAY) else background.setColor(Color.parseColor(item.bgcolor))
            view.background = background
        }
        return view
    }
}
