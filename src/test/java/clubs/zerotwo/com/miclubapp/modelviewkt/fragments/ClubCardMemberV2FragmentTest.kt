/*
 * Drives ClubCardMemberV2Fragment and ChangePhotoActivity against a ClubServer started for each
 * test. start points the client at the server before anything logs in. login writes the club's
 * color and code size, then logs in through the service client. openCard adds the card to a bare
 * Activity and waits for its pager and card configuration. Pages are built straight from the
 * pager's adapter, and activity results are passed back through Robolectric shadows, so the card's
 * reaction to a stored photo can be checked.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.DialogFragment
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.activities.waitFor
import clubs.zerotwo.com.miclubapp.managers.SCManager
import clubs.zerotwo.com.miclubapp.modelviewkt.user.activities.ChangePhotoActivity
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.wrappers.ClubInformation
import clubserver.ClubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URI

/** The member card and the photo change it opens, against the stand-in club server. */
@RunWith(RobolectricTestRunner::class)
class ClubCardMemberV2FragmentTest {

    /**
     * JUnit builds a new test instance per test, so every test gets its own server.
     */
    private val server = ClubServer()
    private val app = RuntimeEnvironment.getApplication() as ClubApplication
    private val ctx = app.context
    private lateinit var host: Activity
    private lateinit var card: ClubCardMemberV2Fragment

    @Before
    fun start() {
        // The value start returns goes into the property named by ClubServiceClientBuilder; this
        // must happen before login, which calls through ctx.serviceClient.
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, server.start())
    }

    @After
    fun stop() = server.stop()

    private fun login(user: String, password: String) {
        // qrSizePercent "50" is what makes the code half the screen wide in the first test.
        ctx.writeInfoClub(ClubInformation().apply { colorClub = "#1E6B3A"; qrSizePercent = "50" })
        ctx.serviceClient.login(SCManager.instance.createDatAndEnc(user, password))
    }

    private fun openCard() {
        login("ana", "ana123")
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view exists before the wait.
        card = ClubCardMemberV2Fragment.newInstance(null)
        host.fragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // Neither value is set yet when commitNow returns, so the test waits until both are.
        waitFor { card.viewPager.adapter != null && ctx.infoConfigurationCardMemberV2 != null }
    }

    /**
     * instantiateItem builds the page at index i directly, without scrolling, and its result is
     * used as the page's view.
     */
    private fun page(i: Int) = card.viewPager.adapter!!.instantiateItem(card.viewPager, i) as View

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun holderAndFamilyGetTheirCardsAndThePercentSizesTheCode() {
        openCard()

        // Three pages: page 0 is the holder and page 1 a family member.
        assertEquals(3, card.viewPager.adapter!!.count)
        val holder = page(0)
        assertEquals("Ana Gómez", holder.text(R.id.memberName))
        assertEquals("Titular", holder.text(R.id.memberType))
        // Each custom label is followed by a newline, the last one included; a family member
        // without labels shows an empty string.
        assertEquals("Golf\nTenis\n", holder.text(R.id.memberCustomLabels))
        // The tint is compared as a color int, so any spelling of the same color matches.
        assertEquals(Color.parseColor("#C9A227"), holder.findViewById<View>(R.id.relativeBarCodeContainer).backgroundTintList!!.defaultColor)
        val family = page(1)
        assertEquals("Luis Gómez", family.text(R.id.memberName))
        assertEquals("Cónyuge", family.text(R.id.memberType))
        assertEquals("", family.text(R.id.memberCustomLabels))

        val code = holder.findViewById<View>(R.id.barCodeImage)
        // With qrSizePercent 50, a screen 1080 pixels wide gives a code 540 pixels wide, which
        // matches widthScreenPx / 2.
        card.scaleImagePercentBarCode(code)
        assertEquals(card.widthScreenPx / 2, code.layoutParams.width)
    }

    @Test
    fun aChangedPhotoIsStoredAndTheCardReloadsWithIt() {
        openCard()
        // The card starts ChangePhotoActivity for a result from the host, so the started intent is
        // taken from the host's shadow.
        page(0).findViewById<View>(R.id.photoImage).performClick()
        val opened = shadowOf(host).nextStartedActivityForResult
        // The change screen is built from that intent, so it gets the card's extras.
        val change = Robolectric.buildActivity(ChangePhotoActivity::class.java, opened.intent).setup().get()
        waitFor { change.findViewById<View>(R.id.choosePhoto).isShown }

        val image = byteArrayOf(1, 2, 3, 4)
        val uri = Uri.parse("content://gallery/photo.jpg")
        // The shadow resolver serves these four bytes for the URI the activity is given below.
        shadowOf(change.contentResolver).registerInputStream(uri, ByteArrayInputStream(image))
        change.findViewById<View>(R.id.choosePhoto).performClick()
        // The choose button starts a picker for a result; the test answers it with the registered
        // URI.
        shadowOf(change).receiveResult(shadowOf(change).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)

        // The old adapter is kept, so a different one proves that the card reloaded.
        val before = card.viewPager.adapter
        // Hands the change screen's outcome to the host as the reply to the card's request.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, null)
        waitFor { card.viewPager.adapter !== before }
        val photo = ctx.getMemberInfo(null).photoUrl
        // The stored photo URL is a file URI whose bytes must equal the chosen image.
        assertArrayEquals(image, File(URI(photo)).readBytes())
    }

    @Test
    fun theClubsPhotoCheckRefusesTheChangeAndClosesTheScreen() {
        // The club refuses photo changes for carlos, as the dialog text below shows.
        login("carlos", "carlos123")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opened from Utils.getChangePhotoActivity, with no card involved.
        val change = Robolectric.buildActivity(ChangePhotoActivity::class.java, Utils.getChangePhotoActivity(host)).setup().get()
        // The refusal appears as a dialog fragment tagged "dialog".
        waitFor { change.fragmentManager.findFragmentByTag("dialog") != null }

        val dialog = (change.fragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog as AlertDialog
        assertEquals("El club no permite cambiar la foto de este socio", shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the click's posted work reach finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(change.isFinishing)
        // The screen closes without RESULT_OK, so the caller sees no change.
        assertNotEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
    }
}
