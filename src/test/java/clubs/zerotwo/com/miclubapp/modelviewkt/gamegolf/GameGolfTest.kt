/*
 * Exercises the game-golf module from its home fragment through its screens, and GameFormatGame's
 * JSON, against a ClubServer started for each test. Before each test the client is pointed at the
 * server, system parameters are loaded, ana logs in and the module's cached config is cleared.
 * Games and formats are made directly through MiClubGamegolfRepository, whose callbacks call turns
 * into a blocking result. Screens are built with Robolectric, and their started intents and
 * results are passed between them by hand. The GameGolfManager context singletons carry state
 * between screens, such as the game being played, created or edited, so tests set or reset them
 * first.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.activities.waitFor
import clubs.zerotwo.com.miclubapp.managers.SCManager
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.GameGolfFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.GameGolfSelectClubActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.config.formats.GameGolfVsPairPlayersFormatGameActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create.GameGolfGroupsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.handicap.GameGolfHandicapSearchActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames.GameGolfMyGamesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.play.GameGolfHolesTableActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.*
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.onServerResult
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubserver.ClubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The game-golf screens from the module's home, against the stand-in club server. */
@RunWith(RobolectricTestRunner::class)
class GameGolfTest {

    /**
     * One server per test, since JUnit builds a new instance for each.
     */
    private val server = ClubServer()
    private val app = RuntimeEnvironment.getApplication() as ClubApplication
    /**
     * lazy delays building the service until a test first uses the repository, which is after
     * start has set the server property.
     */
    private val repository by lazy { MiClubGamegolfRepository(MiClubService.create(app), app) }
    /**
     * The date as the screens print it, for games a test creates today.
     */
    private val today = SimpleDateFormat(Utils.FORMAT_DATE).format(Date())
    /**
     * The ids are what the game checks compare, as in the players order 1, 4, 2, J1.
     */
    private val ana = GamePlayer("1", "Ana Gómez", "14")
    private val luis = GamePlayer("2", "Luis Gómez", "18")
    private val carlos = GamePlayer("4", "Carlos Ruiz", "8")
    private val pedro = GamePlayer("J1", "Pedro Lara", "24")

    @Before
    fun start() {
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, server.start())
        app.context.serviceClient.getSystemParameters("")
        app.context.serviceClient.login(SCManager.instance.createDatAndEnc("ana", "ana123"))
        // Clearing the cached config keeps one test's config from leaking into the next; with no
        // instance yet there is nothing to clear.
        GameGolfManagerConfigModuleContext.instance?.config = null
    }

    @After
    fun stop() = server.stop()

    /**
     * Turns the repository's callback style into a direct call: the callback built by
     * onServerResult stores the response, and the test waits until it is set.
     */
    private fun <T> call(request: (ResultCallBack<KTServerResponse<T>>) -> Unit): KTServerResponse<T> {
        var result: KTServerResponse<T>? = null
        request(onServerResult { result = it })
        waitFor { result != null }
        return result!!
    }

    /**
     * The first format whose type matches; first throws if the server offers none.
     */
    private fun format(type: String) = call(repository::getFormatsGame).response!!.first { it.type == type }

    /** A pair-versus game on the first course (Ana and Carlos against Luis and Pedro), as the format sends it. */
    private fun pairGame(setup: GameFormatGame.() -> Unit = {}): String {
        // Ana and Carlos form pair 1, Luis and Pedro pair 2, with best ball and group sum on.
        // setup runs last, so a caller can override any of these.
        val formatGame = GameFormatGame(format("pair_versus")).apply {
            playersPair1 = listOf(ana, carlos)
            playersPair2 = listOf(luis, pedro)
            useBestBall = true
            useSumGroup = true
            setup()
        }
        // Returns the new game's id from the server's reply.
        return call<GameGolfActiveUser> { repository.setNewGame("1", formatGame.formatJson(), "", it) }.response!!.idGame!!
    }

    /**
     * lazy, so each test gets at most one host and builds it only when needed; setup takes it
     * through create, start and resume.
     */
    private val host by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup() }

    /**
     * Each call adds another fragment to the same host, as the tutorial test does to check a
     * second home.
     */
    private fun home(): GameGolfFragment {
        val fragment = GameGolfFragment.newInstance(hashMapOf())
        // commit is asynchronous, so the wait below covers both the transaction and the module
        // load.
        host.get().fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        waitFor { fragment.submodules.isNotEmpty() && fragment.mAdapter != null }
        return fragment
    }

    private fun tile(home: GameGolfFragment, name: String): View {
        val list = home.submodulesList!!
        // Measuring and laying out the list at 1080 by 4000 binds its rows, so a view holder
        // exists for the tile.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // An unknown name gives index -1, and the null holder fails the !!.
        return list.findViewHolderForAdapterPosition(home.submodules.indexOfFirst { it.name == name })!!.itemView
    }

    /**
     * Each call takes the next activity started for a result off the queue, so a second call sees
     * the one after.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivityForResult

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        // The intent must name the class being built, so a wrong tile or button fails here instead
        // of opening the wrong screen.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The intent the home's tile starts. */
    private fun fromHome(name: String): Intent {
        tile(home(), name).performClick()
        // peek leaves the started activity in the queue for started to take.
        waitFor { shadowOf(host.get()).peekNextStartedActivityForResult() != null }
        return started(host.get()).intent
    }

    /**
     * Each table row becomes its cells' texts; every cell must be a TextView.
     */
    private fun table(view: TableLayout) = (0 until view.childCount).map { r ->
        (view.getChildAt(r) as TableRow).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
    }

    /**
     * Runs everything posted to the main looper, such as dialogs shown by a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each row as its item's toString text.
     */
    private fun rows(list: ListView) = (0 until list.count).map { list.getItemAtPosition(it).toString() }

    /**
     * Depth-first: a view comes before its descendants, and matches nested inside matches are
     * included.
     */
    private fun <T : View> ViewGroup.all(type: Class<T>): List<T> =
        (0 until childCount).map { getChildAt(it) }.flatMap { (if (type.isInstance(it)) listOf(type.cast(it)) else listOf()) + ((it as? ViewGroup)?.all(type) ?: listOf()) }

    /**
     * Waits until the players list has a row before returning the screen, so checks can be
     * clicked.
     */
    private fun selectClub(intent: Intent): GameGolfSelectClubActivity {
        val screen = open(GameGolfSelectClubActivity::class.java, intent)
        waitFor { screen.findViewById<LinearLayout>(R.id.players).childCount > 0 }
        return screen
    }

    /**
     * A prefix match, because a player's check box text can carry more after the name, as "Nora
     * Vidal (10)" does.
     */
    private fun GameGolfSelectClubActivity.check(name: String) =
        (findViewById<ViewGroup>(R.id.parentViews).all(CheckBox::class.java).first { it.text.startsWith(name) }).performClick()

    /**
     * Flattens the cells of every parent_players row in order, so with two pairs of two, cells 0
     * and 1 are pair 1 and cells 2 and 3 pair 2.
     */
    private fun pairCells(screen: Activity) =
        screen.findViewById<ViewGroup>(R.id.pair_player_parent).all(LinearLayout::class.java).filter { it.id == R.id.parent_players }
            .flatMap { p -> (0 until p.childCount).map { p.getChildAt(it) } }

    /**
     * Tapping a cell opens a list dialog, and the item whose text ends with the name is chosen;
     * idle lets each step's posted work run.
     */
    private fun pick(screen: Activity, cell: Int, name: String) {
        pairCells(screen)[cell].performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem((0 until dialog.listView.count).first { dialog.listView.getItemAtPosition(it).toString().endsWith(name) })
        idle()
    }

    @Test
    fun homeListsTheModulesShowsTheTutorialAndTheActiveGameHeader() {
        val home = home()
        // The four tiles in order, and the tutorial is visible on this first home.
        assertEquals(listOf("Jugar", "Historial de hándicap", "Mis grupos", "Mis juegos"), home.submodules.map { it.name })
        assertEquals(View.VISIBLE, home.viewTutorial.visibility)
        // No game is active yet, so the header hides.
        waitFor { home.headerActiveUser!!.visibility == View.GONE }
        pairGame()
        // The game is created after the home has loaded, so the host is paused and resumed before
        // the header shows it.
        host.pause().resume()
        waitFor { home.headerActiveUser!!.visibility == View.VISIBLE }
        // The game's date and its course name.
        assertEquals("Partida en curso: $today Campo Norte", home.textHeader1!!.text.toString())
    }

    @Test
    fun playCreatesAPairVersusGameThroughTheFormatScreenAndOpensItThenContinuesIt() {
        val home = home()
        tile(home, "Jugar").performClick()
        waitFor { shadowOf(host.get()).peekNextStartedActivityForResult() != null }
        val toSelect = started(host.get())
        // The home starts the select screen for a result with request code 17171.
        assertEquals(17171, toSelect.requestCode)
        val select = selectClub(toSelect.intent)
        (select.findViewById<RadioGroup>(R.id.courses).getChildAt(0) as RadioButton).performClick()
        // The search covers radio buttons nested inside the group.
        select.findViewById<RadioGroup>(R.id.formats).all(RadioButton::class.java).first { it.text == "Parejas VS" }.performClick()
        // Only three players are checked; cell 0 of the pairs screen already holds the player with
        // id 1, as the order checked below shows.
        listOf("Carlos Ruiz", "Luis Gómez", "Pedro Lara").forEach { select.check(it) }
        select.findViewById<Button>(R.id.confirm).performClick()
        // Confirming starts the pairs screen for a result from the select screen.
        val toPairs = started(select)
        val pairs = open(GameGolfVsPairPlayersFormatGameActivity::class.java, toPairs.intent)
        pick(pairs, 1, "Carlos Ruiz")
        pick(pairs, 2, "Luis Gómez")
        pick(pairs, 3, "Pedro Lara")
        // With all three cells picked, confirm ends with RESULT_OK.
        pairs.findViewById<Button>(R.id.confirm).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(pairs).resultCode)
        // The pairs result is handed to the select screen, which finishes with the new game's id
        // in "IDGame".
        shadowOf(select).receiveResult(toPairs.intent, Activity.RESULT_OK, shadowOf(pairs).resultIntent)
        waitFor { select.isFinishing }
        val idGame = shadowOf(select).resultIntent.getStringExtra("IDGame")
        val game = call<GameGolfPlayGame> { repository.getGame(idGame!!, it) }.response!!
        // Pair 1, then pair 2: Ana and Carlos, then Luis and Pedro.
        assertEquals(listOf("1", "4", "2", "J1"), game.players!!.map { it.id })
        // The select result reaching the home opens the holes table for that game.
        shadowOf(host.get()).receiveResult(toSelect.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        assertEquals(GameGolfHolesTableActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
        assertEquals(idGame, GameGolfManagerPlayGameContext.instance!!.idGame)

        // The id is blanked, so the final check shows that the continue path sets it again.
        GameGolfManagerPlayGameContext.instance!!.initPlayContext("")
        tile(home, "Jugar").performClick()
        // With a game in progress, tapping Jugar asks first; the positive button continues that
        // game.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(GameGolfHolesTableActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
        assertEquals(idGame, GameGolfManagerPlayGameContext.instance!!.idGame)
    }

    @Test
    fun holesTableSendsStrokesAndShowsTheResultsTheServerComputes() {
        // The play context holds the new game's id before the table opens, since the default
        // intent carries none.
        GameGolfManagerPlayGameContext.instance!!.initPlayContext(pairGame())
        val screen = open(GameGolfHolesTableActivity::class.java)
        // Four stroke rows, one per player.
        waitFor { screen.findViewById<LinearLayout>(R.id.strokes_players).childCount == 4 }
        assertEquals("Hoyo 1 · Par 4", screen.findViewById<TextView>(R.id.hole_title).text.toString())
        // The fields follow the rows' order; the first is Ana's, as her total line showing gross 5
        // confirms.
        screen.findViewById<ViewGroup>(R.id.strokes_players).all(EditText::class.java).zip(listOf("5", "4", "5", "6")).forEach { (f, s) -> f.setText(s) }
        screen.findViewById<Button>(R.id.send_strokes).performClick()
        val results = screen.findViewById<TableLayout>(R.id.results_table)
        // Row 1 is hole 1, and column 2 is its first computed value; the server's answer has
        // arrived once it reads 3.
        waitFor { table(results).getOrNull(1)?.getOrNull(2) == "3" }
        assertEquals(listOf("1", "4", "3", "4", "P1 1UP", "7", "9", "P1 1UP"), table(results)[1])
        // The last row is the total, whose second column holds 72 where hole 1 holds its par of 4.
        assertEquals(listOf("Total", "72", "3", "4", "P1 1UP", "7", "9", "P1 1UP"), table(results).last())
        // The cell with the hole's first result is drawn on an oval background.
        assertEquals(GradientDrawable.OVAL, ((results.getChildAt(1) as TableRow).getChildAt(2).background as GradientDrawable).shape)
        // The header row is dropped, and each pair's names are joined by " / ".
        assertEquals(listOf(listOf("Ana Gómez / Carlos Ruiz", "3", "0", "3"), listOf("Luis Gómez / Pedro Lara", "4", "0", "4")),
            table(screen.findViewById(R.id.card_pairs)).drop(1))
        assertEquals("Ana Gómez: bruto 5 · neto 4", (screen.findViewById<LinearLayout>(R.id.totals).getChildAt(0) as TextView).text.toString())
        // next_hole moves to hole 2, par 5.
        screen.findViewById<Button>(R.id.next_hole).performClick()
        assertEquals("Hoyo 2 · Par 5", screen.findViewById<TextView>(R.id.hole_title).text.toString())
    }

    @Test
    fun myGamesListsTheGameAndOpensItInTheHolesTable() {
        val idGame = pairGame()
        // fromHome, through open, checks that the tile started GameGolfMyGamesActivity.
        val screen = open(GameGolfMyGamesActivity::class.java, fromHome("Mis juegos"))
        val list = screen.findViewById<ListView>(R.id.parentViews)
        waitFor { list.adapter != null }
        // One row for the new game: date, course and holes played out of 18.
        assertEquals(listOf("$today · Campo Norte · Hoyos jugados: 0/18"), rows(list))
        // Clicking the row opens the holes table and sets the play context to that game.
        list.performItemClick(null, 0, 0)
        assertEquals(GameGolfHolesTableActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(idGame, GameGolfManagerPlayGameContext.instance!!.idGame)
    }

    @Test
    fun groupsListsTheMembersGroupsAndCreatesOneByName() {
        val screen = open(GameGolfGroupsActivity::class.java, fromHome("Mis grupos"))
        val list = screen.findViewById<ListView>(R.id.parentViews)
        waitFor { list.adapter != null }
        // The logged-in member has one group of 3 players.
        assertEquals(listOf("Los sábados (3 jugadores)"), rows(list))
        // An empty name sets an error on the text field instead of creating a group.
        screen.findViewById<Button>(R.id.confirm).performClick()
        assertNotNull(screen.findViewById<EditText>(R.id.filterText).error)
        screen.findViewById<EditText>(R.id.filterText).setText("Domingos")
        screen.findViewById<Button>(R.id.confirm).performClick()
        // The new group is appended as the second row.
        waitFor { list.count == 2 }
        assertEquals("Domingos (1 jugadores)", rows(list)[1])
    }

    @Test
    fun handicapSearchFindsAPlayerByNameAndListsTheirGames() {
        val screen = open(GameGolfHandicapSearchActivity::class.java, fromHome("Historial de hándicap"))
        val list = screen.findViewById<ListView>(R.id.parentViews)
        // The search runs on confirm with the typed name.
        screen.findViewById<EditText>(R.id.filterText).setText("Ana Gómez")
        screen.findViewById<Button>(R.id.confirm).performClick()
        waitFor { list.adapter != null }
        assertEquals(listOf("Ana Gómez · Hándicap 14.2"), rows(list))
        // Clicking the player replaces the list with three rows, and row 1 is one of their games.
        list.performItemClick(null, 0, 0)
        waitFor { list.count == 3 }
        assertEquals("17/01/2026 · Campo Sur · 85 · 13.1", rows(list)[1])
    }

    @Test
    fun newPlayerDialogShowsTheConfiguredFieldsChecksTheRequiredOnesAndAddsTheGuest() {
        val select = selectClub(fromHome("Jugar"))
        select.findViewById<Button>(R.id.new_player).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val field = { id: Int -> dialog.findViewById<EditText>(id) }
        // The email field is hidden and the document field is shown.
        assertEquals(View.GONE, field(R.id.email).visibility)
        assertEquals(View.VISIBLE, field(R.id.document).visibility)
        // Confirm checks names first; each missing required field gets its error, and the dialog
        // stays open.
        dialog.findViewById<Button>(R.id.confirm).performClick()
        assertNotNull(field(R.id.names).error)
        field(R.id.names).setText("Nora Vidal")
        field(R.id.handicap).setText("10")
        dialog.findViewById<Button>(R.id.confirm).performClick()
        assertNotNull(field(R.id.document).error)
        assertTrue(dialog.isShowing)
        field(R.id.document).setText("5551234")
        dialog.findViewById<Button>(R.id.confirm).performClick()
        // With names, handicap and document filled, confirm closes the dialog.
        assertFalse(dialog.isShowing)
        val players = select.findViewById<LinearLayout>(R.id.players)
        // The guest is added as a sixth row, checked and showing its name and handicap.
        waitFor { players.childCount == 6 }
        assertTrue((players.getChildAt(5) as CheckBox).let { it.isChecked && it.text == "Nora Vidal (10)" })
    }

    @Test
    fun pairFormatScreenTogglesAndReplacePlayer() {
        // The create-game context is filled by hand: Ana as self, the pair format and a group of
        // Ana, Carlos and Luis.
        val context = GameGolfManagerCreateGameContext.instance!!
        context.initCreateGameContext()
        context.selfPlayer = ana
        context.curretFormatGameSelected = GameFormatGame(format("pair_versus"))
        context.gameGolfGame!!.groups = mutableListOf(GameGolfGroup(null, null, mutableListOf(ana, carlos, luis)))
        val screen = open(GameGolfVsPairPlayersFormatGameActivity::class.java)
        val icon = { id: Int -> shadowOf((screen.findViewById<ImageView>(id)).drawable).createdFromResId }
        val tap = { id: Int -> screen.findViewById<View>(id).performClick() }
        val scoring = { listOf(icon(R.id.check_use_best_ball), icon(R.id.check_use_sum_group)) }
        // Trace of the toggles (best ball, group sum): start (on, off); tap sum (on, on); tap best
        // ball (off, on); tap sum (on, off). Turning sum off while best ball is off turns best
        // ball back on.
        assertEquals(listOf(R.drawable.ic_check, R.drawable.ic_unchecked), scoring())
        tap(R.id.use_sum_group)
        assertEquals(listOf(R.drawable.ic_check, R.drawable.ic_check), scoring())
        tap(R.id.use_best_ball)
        assertEquals(listOf(R.drawable.ic_unchecked, R.drawable.ic_check), scoring())
        tap(R.id.use_sum_group)
        assertEquals(listOf(R.drawable.ic_check, R.drawable.ic_unchecked), scoring())

        // The percent dialog holds one NumberPicker, and 80 shows as "80%".
        tap(R.id.apply_percent)
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (dialog.window!!.decorView as ViewGroup).all(NumberPicker::class.java).single().value = 80
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("80%", screen.findViewById<TextView>(R.id.percent_text).text.toString())
        // After these two taps the format holds 100 percent, with handicap below zero off and
        // handicap field off; the text reads "100" and the percent button is hidden.
        tap(R.id.use_minor_handicap_zero)
        tap(R.id.use_handicap)
        val format = context.curretFormatGameSelected!!
        assertEquals(listOf(100, false, false), listOf(format.percentHdc, format.useHandicapMinorToZero, format.useHandicapField))
        assertEquals("100", screen.findViewById<TextView>(R.id.percent_text).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.apply_percent).visibility)

        // replacePlayer refuses a player with Ana's id "1" and an index past the pair's two slots.
        // Carlos at index 0 goes in, and the second slot stays null.
        assertFalse(screen.replacePlayer(GamePlayer("1", "Otra", null), screen.playersPair2, 0))
        assertFalse(screen.replacePlayer(carlos, screen.playersPair2, 2))
        assertTrue(screen.replacePlayer(carlos, screen.playersPair2, 0))
        assertEquals(listOf(carlos, null), screen.playersPair2)
        // Confirm keeps the screen open while a slot is empty.
        screen.findViewById<Button>(R.id.confirm).performClick()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun formatJsonAndDescriptionPerFormatType() {
        // Every format shares the same nine constructor values and differs only by type.
        val base = { type: String -> GameGolfFormatGame("9", "F", null, type, "S", "N", "S", "N", "S") }
        // advantageSelected -1 is written as an empty string, and numbers are written as strings.
        val individual = GameFormatGame(base("individual")).apply { advantageSelected = -1; numResults = 2; idMatch = "P1" }
        // These are exact string checks, so key order and spacing are part of what is asserted.
        assertEquals("""{"IDFormatoJuego":"9","UsarHandicap":"S","VentajaSeleccionada":"","NumeroDeResultados":"2","IDPartida":"P1"}""", individual.formatJson())
        assertEquals("F", individual.printPaintDesc())
        val versus = GameFormatGame(base("individual_versus")).apply { singleplayerSelected = ana; secondplayerSelected = luis; useMatch = true }
        assertEquals("""{"IDFormatoJuego":"9","JuegoPorHoyosMatch":"S","JuegoPorGolpesMedal":"N","UsarHandicap":"S","UsarHandicapCampo":"N","PorcentajeHandicap":"100","MenorHandicapBajaCero":"N","IDJugador1":"1","IDJugador2":"2"}""", versus.formatJson())
        assertEquals("F\nAna Gómez VS Luis Gómez", versus.printPaintDesc())
        // The null player is skipped in both the JSON and the description. Each subgroup carries
        // the same IDSubGrupo "01", and descriptions number groups from G1.
        val subGroups = GameFormatGame(base("SUB_GRUPAL")).apply { idSubGroup = "01"; subgroups = mutableListOf(GameSubGroup(listOf(ana, null, luis)), GameSubGroup(listOf(carlos))) }
        assertEquals("""{"IDFormatoJuego":"9","UsarMejorBolaDelGrupo":"N","UsarSumaDelGrupo":"N","SubGrupos":[{"IDSubGrupo":"01","Jugadores":[{ "IDJugador":"1"},{ "IDJugador":"2"}]},{"IDSubGrupo":"01","Jugadores":[{ "IDJugador":"4"}]}]}""", subGroups.formatJson())
        assertEquals("F\nG1:[Ana Gómez,Luis Gómez]\nG2:[Carlos Ruiz]", subGroups.printPaintDesc())
        // Missing players are written as the text "null" in the JSON but left out of the
        // description.
        val pairs = GameFormatGame(base("pair_versus")).apply { playersPair1 = listOf(ana, null); playersPair2 = listOf(luis) }
        assertEquals("""{"IDFormatoJuego":"9","UsarHandicap":"S","MenorHandicapBajaCero":"N","PorcentajeHandicap":"100","UsarMejorBolaDelGrupo":"N","UsarSumaDelGrupo":"N","Pareja1":{"IDJugador1":"1","IDJugador2":"null"},"Pareja2":{"IDJugador1":"2","IDJugador2":"null"}}""", pairs.formatJson())
        assertEquals("F\n[Ana Gómez] VS [Luis Gómez]", pairs.printPaintDesc())
        assertTrue(pairs.containsSelfPlayer(ana))
        // An unknown type gives an empty JSON, and formatPairVsJson on a null format writes "null"
        // as the id.
        assertEquals("", GameFormatGame(base("otro")).formatJson())
        assertEquals("""{"IDFormatoJuego":"null"}""", GameFormatGame(null).formatPairVsJson())
    }

    @Test
    fun configHidesModulesAndTheTutorialIsShownOnce() {
        val home = home()
        // Three taps on next leave the tutorial showing; the fourth closes it and sets the shown
        // flag, so a new home starts with it hidden.
        listOf(R.id.next, R.id.next, R.id.next).forEach { home.viewTutorial.findViewById<View>(it).performClick() }
        assertEquals(View.VISIBLE, home.viewTutorial.visibility)
        home.viewTutorial.findViewById<View>(R.id.next).performClick()
        assertEquals(View.GONE, home.viewTutorial.visibility)
        assertTrue(app.context.isShowGameGolfHomeTutorial)
        val again = home()
        assertEquals(View.GONE, again.viewTutorial.visibility)

        // Cleared, so the list holds only what setConfigInfo builds from this config.
        again.submodules.clear()
        val hidden = GameGolfModuleConfig("N", null, null, "S", null, null, "N", null, "Grupos", "S", null, null, "S", null)
        again.setConfigInfo(KTServerResponse(true, "", hidden))
        // With this config only modules 1 and 3 remain, and module 3 takes the name "Grupos" from
        // it; the config is also kept in the config context.
        assertEquals(listOf("1", "3"), again.submodules.map { it.id })
        assertEquals("Grupos", again.submodules[1].name)
        assertEquals(hidden, GameGolfManagerConfigModuleContext.getInstance()!!.getConfig())
    }

    @Test
    fun theHomeListsEachModuleOnceWhenItsViewComesBack() {
        // Detaching and attaching rebuilds the view and its adapter; the list must still hold four
        // modules, not eight.
        val home = home()
        val first = home.mAdapter
        host.get().fragmentManager.beginTransaction().detach(home).commit()
        idle()
        host.get().fragmentManager.beginTransaction().attach(home).commit()
        waitFor { home.mAdapter !== first }
        assertEquals(4, home.submodules.size)
    }

    @Test
    fun editingAPairFormatKeepsItsSavedOptions() {
        val edit = GameGolfManagerEditCreateFormatGameContext.getInstance()
        // The edit context holds a saved pair format with group sum and handicap below zero on and
        // best ball off.
        edit.initGame(true)
        edit.selfPlayer = ana
        edit.curretFormatGameSelected = GameFormatGame(format("pair_versus")).apply {
            playersPair1 = listOf(ana, carlos); playersPair2 = listOf(luis, pedro); useSumGroup = true; useHandicapMinorToZero = true
        }
        // With useCreationFromResults set, the icons show the saved options: best ball stays off,
        // although a new pair format starts with it on.
        val screen = open(GameGolfVsPairPlayersFormatGameActivity::class.java,
            Intent(app, GameGolfVsPairPlayersFormatGameActivity::class.java).putExtra("useCreationFromResults", true))
        val icon = { id: Int -> shadowOf((screen.findViewById<ImageView>(id)).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_unchecked, R.drawable.ic_check, R.drawable.ic_check),
            listOf(R.id.check_use_best_ball, R.id.check_use_sum_group, R.id.check_use_use_minor_handicap_zero).map(icon))
    }

    @Test
    fun theNewPlayerDialogAddsToTheScreenRecreatedUnderIt() {
        // The controller is kept so that the activity can be recreated.
        val screen = Robolectric.buildActivity(GameGolfSelectClubActivity::class.java, fromHome("Jugar")).setup()
        // Five players are listed before any guest.
        waitFor { screen.get().findViewById<LinearLayout>(R.id.players).childCount == 5 }
        screen.get().findViewById<Button>(R.id.new_player).performClick()
        idle()
        // The activity is recreated while the dialog is open; the dialog fragment survives under
        // its tag and must add the guest to the new activity's list.
        screen.recreate()
        val players = screen.get().findViewById<LinearLayout>(R.id.players)
        waitFor { players.childCount == 5 }
        val dialog = (screen.get().fragmentManager.findFragmentByTag("dialog_new_player") as android.app.DialogFragment).dialog!!
        mapOf(R.id.names to "Nora Vidal", R.id.handicap to "10", R.id.document to "5551234").forEach { (id, text) -> dialog.findViewById<EditText>(id).setText(text) }
        dialog.findViewById<Button>(R.id.confirm).performClick()
        waitFor { players.childCount == 6 }
    }
}
