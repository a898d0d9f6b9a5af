/*
 * Drives the hotel-houses screens end to end under Robolectric against a local club server. Before
 * each test the server is started, the client is pointed at it through a system property, the
 * module's shared context is cleared and the user logs in. Helpers chain screens by taking the
 * next recorded start from the shadow application, building that activity from its intent, and
 * later sending the child's result code back to the parent. Waiting is done by polling with until,
 * which idles the main looper between checks so work posted back from other threads can run.
 * Dialog text is read from the latest alert dialog, so each assertion depends on the order in
 * which dialogs appear. Row positions and list sizes follow the months, weeks and reservations the
 * server starts with.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.managers.SCManager
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.HotelHousesFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.*
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate.*
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express.*
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade.*
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder
import clubserver.Answer
import clubserver.ClubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** The hotel-houses flows from the module's menu, against the stand-in club server. */
@RunWith(RobolectricTestRunner::class)
class HotelHousesTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own server and
     * its own seeded data.
     */
    private val server = ClubServer()
    private val app = RuntimeEnvironment.getApplication() as ClubApplication

    @Before
    fun start() {
        // start returns the server's address, and the property must be set before the first client
        // call below.
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, server.start())
        // The module context is held in a static, so it would otherwise carry one test's
        // selections into the next within the same JVM.
        HotelHousesModuleContext.instance = null
        app.context.serviceClient.getSystemParameters("")
        // This opens the session that every later module request in these tests runs under.
        app.context.serviceClient.login(SCManager.instance.createDatAndEnc("ana", "ana123"))
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs every task that is due on the main looper; without this, posted callbacks and dialog
     * clicks would never take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks ok before any wait, so a condition that is already true returns at once; otherwise it
     * sleeps 20 ms and idles, failing with "timed out" once 10 seconds have passed.
     */
    private fun until(ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    private fun menu(): HotelHousesFragment {
        // The fragment goes into the platform fragmentManager, so the host only needs to be a
        // plain activity that has been set up.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = HotelHousesFragment.newInstance(null)
        host.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        // Waiting for two submodules means the configuration reply has been applied: the
        // reservation entry at row 0 and the requests entry at row 1.
        until { fragment.submodules.size == 2 }
        return fragment
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Robolectric draws nothing, so the list is measured and laid out by hand at 1080 by 5000
        // px to make it bind its rows; a position that is not bound after this makes the !! below
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits until the adapter holds exactly size items, so rows are read only after the server's
     * list has arrived.
     */
    private fun Activity.list(id: Int, size: Int) = findViewById<RecyclerView>(id).also { until { it.adapter!!.itemCount == size } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun <A : Activity> next(screen: Class<A>): A {
        // Takes and removes the next recorded start, so screens must be collected in the order
        // they were opened, and a start left unread shifts every later next.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // setup runs create, start and resume, so the screen begins loading its data at once.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun back(child: Activity, parent: Activity) {
        // The child must have called finish; the result is then matched to the parent's request by
        // the child's own intent, and the data is left null, so parents receive only the result
        // code.
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, null)
        idle()
    }

    /**
     * Gives null until some alert dialog has been shown, so until can poll on it safely.
     */
    private fun said(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() }

    private fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }

    /**
     * First the confirmation dialog from continue is accepted, then the test waits for the
     * server's reply dialog with the expected message and dismisses it.
     */
    private fun confirm(summary: Activity, message: String) {
        summary.click(R.id.continueBtn)
        press()
        until { said() == message }
        press()
    }

    /** Menu → July 2026 → its one free week, which follows a reserved one → the week's days and services. */
    private fun weekServices(): List<Activity> {
        row(menu().submodulesList!!, 0).performClick()
        val months = next(HotelHousesSelectMonthActivity::class.java)
        until { months.text(R.id.bookingYearText) == "2026" }
        months.click(R.id.julyBtn)
        months.click(R.id.continueBtn)
        val weeks = next(HotelHousesSelectWeekActivity::class.java)
        // Row 0 is the reserved week, so row 1 is the free one; the click goes to parentCard
        // because that view, not the whole row, handles selection.
        row(weeks.list(R.id.recyclerWeeks, 2), 1).findViewById<View>(R.id.parentCard).performClick()
        weeks.click(R.id.continueBtn)
        // All three screens are returned so callers can pass results back down the chain.
        return listOf(months, weeks, next(HotelHousesWeekServicesActivity::class.java))
    }

    private fun requests(): Activity {
        // Row 1 is the requests entry.
        row(menu().submodulesList!!, 1).performClick()
        return next(HotelHousesRequestMenuActivity::class.java)
    }

    @Test
    fun menuIsBuiltFromTheConfiguration() {
        val menu = menu()
        // Both the names and the label come from the server's configuration reply.
        assertEquals(listOf("Hacer una reserva", "Solicitudes"), menu.submodules.map { it.name })
        assertEquals("Mis reservas de casas", menu.myReservationsLabelBtn!!.text.toString())
        row(menu.submodulesList!!, 0).performClick()
        next(HotelHousesSelectMonthActivity::class.java)
        menu.myReservationsBtn!!.performClick()
        next(HotelHousesMyReservationsActivity::class.java)
    }

    @Test
    fun reservationWithDaysAndServicesTakesTheWeek() {
        val (months, weeks, services) = weekServices()
        val list = services.list(R.id.recyclerWeeks, 1)
        row(list, 0).findViewById<View>(R.id.selectDaysLinear).performClick()
        val days = next(HotelHousesWeekByDaysActivity::class.java)
        // DatePickerDialog counts months from zero, so updateDate(2026, 6, 11) picks 11 July 2026,
        // and the screen then shows 2026-07-12 as the end date.
        days.click(R.id.startDateRelative)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 6, 11) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("2026-07-12", days.text(R.id.endDateText))
        days.click(R.id.continueBtn)
        // The services screen only learns that days were chosen through this result, so skipping
        // back would leave its row unchanged.
        back(days, services)
        row(list, 0).findViewById<View>(R.id.selectServicesLinear).performClick()
        val extras = next(HotelHousesWeekExtraServicesActivity::class.java)
        extras.click(R.id.radioCleanYes)
        // The embedded quotes check that the note comes back unchanged on the summary card.
        extras.findViewById<EditText>(R.id.observationEdit).setText("Llegamos \"tarde\"")
        extras.click(R.id.continueBtn)
        back(extras, services)
        services.click(R.id.continueBtn)
        val summary = next(HotelHousesSummaryReservationsActivity::class.java)
        val card = row(summary.findViewById(R.id.recyclerSummary), 0)
        assertEquals("Estadia Dias", card.findViewById<TextView>(R.id.reservationType).text.toString())
        assertEquals("Llegamos \"tarde\"", card.findViewById<TextView>(R.id.observationsText).text.toString())
        // After the reply dialog is dismissed the summary finishes, and each result below makes
        // the next screen down finish in turn, ending with the month screen.
        confirm(summary, "Tu reserva fue registrada")
        back(summary, services)
        back(services, weeks)
        back(weeks, months)
        assertTrue(months.isFinishing)
        row(menu().submodulesList!!, 0).performClick()
        val again = next(HotelHousesSelectMonthActivity::class.java)
        until { again.text(R.id.bookingYearText) == "2026" }
        again.click(R.id.julyBtn)
        again.click(R.id.continueBtn)
        // July's only free week is now taken, so tapping July leaves no month chosen and continue
        // shows the must-select-month prompt.
        assertEquals(again.getString(R.string.hotel_houses_must_select_month), said())
    }

    @Test
    fun myReservationsListsAndCancelsOne() {
        menu().myReservationsBtn!!.performClick()
        val mine = next(HotelHousesMyReservationsActivity::class.java)
        // The server starts with one reservation for this user.
        val list = mine.list(R.id.recyclerReservations, 1)
        assertEquals("Semana 27", row(list, 0).findViewById<TextView>(R.id.title1).text.toString())
        row(list, 0).performClick()
        idle()
        // Tapping the row opens a cancellation dialog; accepting it sends the cancellation, and
        // the list then reloads empty and shows the no-content view.
        press()
        until { said() == "Tu reserva de la Semana 27 fue cancelada" }
        until { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.noContentMessage).visibility)
    }

    @Test
    fun requestMenuOpensTheThreeRequests() {
        val requests = requests()
        requests.click(R.id.changeRelative)
        next(HotelHousesChangeDateMonthActivity::class.java)
        requests.click(R.id.expressRelative)
        next(HotelHousesExpressMonthActivity::class.java)
        requests.click(R.id.upgradeRelative)
        next(HotelHousesUpgradeReservationsActivity::class.java)
    }

    @Test
    fun changeDateMovesTheReservationToAFreeWeek() {
        requests().click(R.id.changeRelative)
        val months = next(HotelHousesChangeDateMonthActivity::class.java)
        until { months.text(R.id.bookingYearText) == "2026" }
        months.click(R.id.januaryBtn)
        months.click(R.id.continueBtn)
        val weeks = next(HotelHousesChangeDateWeekActivity::class.java)
        // January offers three weeks, and row 2 is the one the summary then names "Semana 2".
        row(weeks.list(R.id.recyclerWeeks, 3), 2).findViewById<View>(R.id.parentCard).performClick()
        weeks.click(R.id.continueBtn)
        val summary = next(HotelHousesChangeDateSummaryActivity::class.java)
        assertEquals("Semana 2", summary.text(R.id.nameWeek))
        confirm(summary, "Tu reserva fue cambiada a la Semana 2")
        assertTrue(summary.isFinishing)
    }

    @Test
    fun expressBooksAFreeExpressWeek() {
        requests().click(R.id.expressRelative)
        val months = next(HotelHousesExpressMonthActivity::class.java)
        until { months.text(R.id.bookingYearText) == "2026" }
        months.click(R.id.mayBtn)
        months.click(R.id.continueBtn)
        val weeks = next(HotelHousesExpressWeekActivity::class.java)
        // Row 1 of May's three express weeks is the one booked here.
        row(weeks.list(R.id.recyclerWeeks, 3), 1).findViewById<View>(R.id.parentCard).performClick()
        weeks.click(R.id.continueBtn)
        val summary = next(HotelHousesExpressSummaryActivity::class.java)
        confirm(summary, "Tu reserva express de la Express de mayo fue registrada")
        assertTrue(summary.isFinishing)
    }

    @Test
    fun upgradeAppliesTheChosenUpgrade() {
        requests().click(R.id.upgradeRelative)
        val reservations = next(HotelHousesUpgradeReservationsActivity::class.java)
        row(reservations.list(R.id.recyclerReservations, 1), 0).findViewById<View>(R.id.parentCard).performClick()
        reservations.click(R.id.continueBtn)
        val upgrades = next(HotelHousesUpgradeSelectionActivity::class.java)
        // Of the two upgrades offered, row 1 is the three-bedroom house named on the summary.
        row(upgrades.list(R.id.recyclerUpgrades, 2), 1).findViewById<View>(R.id.parentCard).performClick()
        upgrades.click(R.id.continueBtn)
        val summary = next(HotelHousesUpgradeSummaryActivity::class.java)
        assertEquals("Casa familiar de tres habitaciones", summary.text(R.id.upgradeDesc))
        confirm(summary, "Tu reserva fue mejorada: Casa familiar de tres habitaciones")
        assertTrue(summary.isFinishing)
    }

    @Test
    fun continuingWithNoMonthOrWeekChosenShowsThePrompt() {
        row(menu().submodulesList!!, 0).performClick()
        val months = next(HotelHousesSelectMonthActivity::class.java)
        until { months.text(R.id.bookingYearText) == "2026" }
        // Nothing has been chosen yet, so continue must show the prompt rather than open the week
        // screen.
        months.click(R.id.continueBtn)
        assertEquals(months.getString(R.string.hotel_houses_must_select_month), said())
        months.click(R.id.januaryBtn)
        months.click(R.id.continueBtn)
        val weeks = next(HotelHousesSelectWeekActivity::class.java)
        // The list is awaited first so continue is tested with weeks shown but none chosen, not
        // during the load.
        weeks.list(R.id.recyclerWeeks, 3)
        weeks.click(R.id.continueBtn)
        assertEquals(months.getString(R.string.hotel_houses_must_select_week), said())
    }

    @Test
    fun theSummaryCountdownEndingClosesTheReservation() {
        val services = weekServices()[2]
        services.click(R.id.continueBtn)
        // The pause and resume cycle makes the summary go through its resume path again before the
        // clock is moved.
        val summary = Robolectric.buildActivity(HotelHousesSummaryReservationsActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().pause().resume().get()
        // Moving the paused looper's clock forward ten minutes lets the countdown's posted tasks
        // run up to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertEquals(summary.getString(R.string.reservation_time_out_message), said())
        press()
        assertTrue(summary.isFinishing)
    }

    @Test
    fun aWeekTakenMeanwhileIsRefusedAndASuccessWithoutAMessageStillCloses() {
        val services = weekServices()[2]
        services.click(R.id.continueBtn)
        val summary = next(HotelHousesSummaryReservationsActivity::class.java)
        // Books 11 and 12 July through the server's own handler, outside the app, so the week the
        // open summary holds is already taken when it is confirmed.
        val other = server.actions["setreservascasahotel"]!!(mapOf("TipoReserva" to "pasadia", "Reservas" to
            """[{"FechaInicio":"2026-07-11","FechaFin":"2026-07-12","ServicioLimpieza":"N","ServicioNinera":"N","ServicioAcompanante":"N"}]"""), "4")
        assertTrue((other as Answer).success)
        confirm(summary, "La semana Semana 28 ya está reservada")
        // A refusal keeps the summary open so the user can still go back.
        assertFalse(summary.isFinishing)
        // This reply is a success with a null message; the test expects the reply dialog to show
        // no text and the summary to finish anyway.
        server.actions["setreservascasahotel"] = { _, _ -> Answer(true, null) }
        confirm(summary, "")
        assertTrue(summary.isFinishing)
    }

    @Test
    fun theMenusConfigurationReplyShowsTheRefusalAndNothingOnceTheMenuIsGone() {
        var asked = 0
        // Counts each configuration request and refuses it with a message.
        server.actions["getconfiguracioncasahotel"] = { _, _ -> asked++; Answer(false, "Casas cerradas", "") }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.fragmentManager.beginTransaction().add(android.R.id.content, HotelHousesFragment.newInstance(null)).commit()
        until { said() == "Casas cerradas" }
        // This fragment is removed right after being added, so its configuration reply arrives
        // when it is no longer attached.
        val gone = HotelHousesFragment.newInstance(null)
        host.fragmentManager.beginTransaction().add(android.R.id.content, gone).commit()
        host.fragmentManager.executePendingTransactions()
        host.fragmentManager.beginTransaction().remove(gone).commit()
        host.fragmentManager.executePendingTransactions()
        // The second request proves the removed fragment did ask; the idling after it gives a late
        // reply time to run, and the test fails only if that reply throws.
        until { asked == 2 }
        repeat(25) { Thread.sleep(20); idle() }
    }

    @Test
    fun aYearWithoutMonthsLeavesTheMonthOfAnotherYearToChoose() {
        // The original handler is kept so its months are still returned, with a year 2027 that has
        // no months appended after them.
        val changeMonths = server.actions["getmesesdisponiblescambiarfechacasahotel"]!!
        server.actions["getmesesdisponiblescambiarfechacasahotel"] = { p, m ->
            Answer(true, "", changeMonths(p, m).response as List<*> + mapOf("Ano" to "2027", "Meses" to listOf<Any>()))
        }
        requests().click(R.id.changeRelative)
        val months = next(HotelHousesChangeDateMonthActivity::class.java)
        until { months.text(R.id.bookingYearText) == "2026" }
        months.click(R.id.januaryBtn)
        // The month of 2026 can still be chosen and leads on to the week screen despite the empty
        // year.
        months.click(R.id.continueBtn)
        next(HotelHousesChangeDateWeekActivity::class.java)
    }
}
