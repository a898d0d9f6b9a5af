/*
 * Robolectric tests that drive the launcher activity against a local ClubServer. Before each test
 * the server is started, its URL is put in a system property, the activity is built, and the test
 * waits for the progress view to hide. The first test covers the login form, a failed and a good
 * login, the module list, and going into and back out of the hotel module. The second goes from
 * the search button into SearchableModuleActivity, checks its delayed filtering, and hands its
 * result back to the launcher. The helpers waitFor, enter and open in StartApp.kt move the main
 * looper forward while they poll.
 */
package clubs.zerotwo.com.miclubapp.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.fragments.HotelHousesFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.activities.SearchableModuleActivity
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder
import clubserver.ClubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start and the search through the launcher, against the stand-in club server. */
@RunWith(RobolectricTestRunner::class)
class ClubMainNavigationActivityTest {

    private val server = ClubServer()
    private val ctx = (RuntimeEnvironment.getApplication() as ClubApplication).context
    private lateinit var launcher: ClubMainNavigationActivity

    @Before
    fun start() {
        // This is set before the activity is built, so anything that reads the property during
        // setup sees this server's URL.
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, server.start())
        // setup() takes the activity through create, start and resume before the wait.
        launcher = Robolectric.buildActivity(ClubMainNavigationActivity::class.java).setup().get()
        waitFor { !launcher.findViewById<View>(R.id.mServiceProgressView).isShown }
    }

    @After
    fun stop() = server.stop()

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so a hidden
     * parent counts as not shown.
     */
    private fun shown(id: Int) = launcher.findViewById<View>(id).isShown

    /**
     * Returns the adapter items in list order, which the tests compare with title strings.
     */
    private fun modules() = launcher.findViewById<ListView>(R.id.modulesList).let { l -> (0 until l.count).map { l.getItemAtPosition(it) } }

    /**
     * Reads the fragment in fragmentContainer from the framework fragment manager; it is null when
     * none is attached.
     */
    private fun opened() = launcher.fragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun waitForHotelMenu() {
        assertTrue(opened() is HotelHousesFragment)
        // Waits until the submodule list has laid out at least one row, so its data has arrived.
        waitFor { opened()!!.view.findViewById<ViewGroup>(R.id.submodulesList).childCount > 0 }
    }

    @Test
    fun freshStartLogsTheMemberInAndListsTheClubModules() {
        assertTrue(shown(R.id.loginLayout))
        // The club colour and the login hint must already be set once the initial progress ends,
        // before anyone logs in.
        assertEquals("#1E6B3A", ctx.colorClub)
        assertEquals("Usuario del club", launcher.findViewById<EditText>(R.id.loginUser).hint.toString())

        // A wrong password keeps the form visible, shows the error text, and leaves no stored
        // member.
        launcher.enter("ana", "otra")
        assertEquals("Usuario o clave incorrectos", launcher.findViewById<TextView>(R.id.loginMessage).text.toString())
        assertTrue(shown(R.id.loginLayout))
        assertNull(ctx.getMemberInfo(null))

        // The matching password hides the form, stores the member, and lists the three module
        // titles in the server's order.
        launcher.enter("ana", "ana123")
        assertFalse(shown(R.id.loginLayout))
        assertEquals("Ana Gómez", ctx.getMemberInfo(null).memberName)
        assertEquals(listOf("Casas de hotel", "Juego de golf", "Carné"), modules())

        launcher.open("Casas de hotel")
        waitForHotelMenu()
        launcher.onBackPressed()
        // Idling runs the pending fragment pop, so after it the container is empty and the module
        // list shows again.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(opened())
        assertTrue(shown(R.id.modulesList))
    }

    @Test
    fun theSearchListsHitsAfterTheDebounceAndItsChoiceOpensTheModule() {
        launcher.enter("ana", "ana123")
        launcher.findViewById<View>(R.id.searchButton).performClick()
        // Robolectric records the started intent instead of launching it, so the search activity
        // is built from that intent by hand.
        val request = shadowOf(launcher).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchableModuleActivity::class.java, request.intent).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.body)
        // This is a lambda, so each call reads the current filtered list rather than a snapshot.
        val hits = { search.modulesSearchList!!.map { it.title } }
        waitFor { list.childCount > 0 }
        assertEquals(listOf("Casas de hotel", "Juego de golf", "Carné"), hits())

        // After 1000 ms the list must still be hidden, and by 1200 ms it has refreshed. The filter
        // therefore runs between those marks, and the test waits until the shown rows equal the
        // hit count.
        fun type(text: String) {
            search.findViewById<EditText>(R.id.filterText).setText(text)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            assertFalse(list.isShown)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            waitFor { list.isShown && list.childCount == search.modulesSearchList!!.size }
        }
        // "zzz" matches nothing, so the not-found text shows. "HOTEL" matches "Casas de hotel"
        // despite the case, which leaves one hit and shows the clear icon.
        type("zzz")
        assertTrue(search.findViewById<View>(R.id.text_not_found).isShown)
        type("HOTEL")
        assertFalse(search.findViewById<View>(R.id.text_not_found).isShown)
        assertEquals(listOf("Casas de hotel"), hits())
        assertTrue(search.findViewById<View>(R.id.closeIcon).isShown)

        // Clicking the only row finishes the search with RESULT_OK and the module id "10" under
        // ID_APP_MODULE.
        list.getChildAt(0).performClick()
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals("10", shadowOf(search).resultIntent.getStringExtra(ClubMainNavigationActivity.ID_APP_MODULE))
        // This delivers the result as the framework would, and idling lets the launcher open the
        // hotel fragment from it.
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        waitForHotelMenu()
    }
}
