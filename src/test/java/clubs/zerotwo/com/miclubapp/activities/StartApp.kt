/*
 * Shared Robolectric helpers and a start-up run. waitFor polls a condition, sleeping 20 ms of wall
 * time and then moving the paused main looper forward by the same 20 ms, so the two clocks advance
 * together and replies from a live server can arrive. enter fills and submits the login form, and
 * open clicks a module title in the list. StartApp logs in a member named by system properties and
 * may open one module. It then waits for the view tree to stop changing and writes that tree as
 * indented text and as a PNG under target.
 */
package clubs.zerotwo.com.miclubapp.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.net.ClubServiceClientBuilder
import clubserver.ClubServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Runs the main looper, its clock kept with the real one, until done; fails after 10 s. */
fun waitFor(done: () -> Boolean) {
    // The deadline is 10000 ms of wall time. The condition is checked first, so one that is
    // already true returns at once.
    val end = System.currentTimeMillis() + 10000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
        // idleFor runs every looper task that falls due within the next 20 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/**
 * This checks nothing about the outcome; callers assert whether the login worked once the progress
 * view hides.
 */
fun ClubMainNavigationActivity.enter(user: String, password: String) {
    findViewById<EditText>(R.id.loginUser).setText(user)
    findViewById<EditText>(R.id.loginPassword).setText(password)
    findViewById<View>(R.id.loginButton).performClick()
    waitFor { !findViewById<View>(R.id.mServiceProgressView).isShown }
}

fun ClubMainNavigationActivity.open(module: String) {
    val list = findViewById<ListView>(R.id.modulesList)
    // Finds the first item equal to the title, or null when no item matches.
    val position = (0 until list.count).firstOrNull { list.getItemAtPosition(it) == module }
    assertTrue("no module $module", position != null)
    // The click passes a null view and id 0, and idling then runs the work the click posted.
    list.performItemClick(null, position!!, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The README's start, run only by name: the stand-in club server and the launcher under Robolectric, the seed
 * member -Dmember with -Dpassword logged in, the module named by -Dmodule opened, and the screen written to
 * target/start-screen.txt (the shown views) and target/start-screen.png once the screen has settled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // error() throws IllegalStateException with this hint when -Dmember is missing.
        val member = System.getProperty("member") ?: error("name a seed member: -Dmember=... -Dpassword=...")
        val server = ClubServer()
        System.setProperty(ClubServiceClientBuilder.SERVER_URL_PROPERTY, server.start())
        val launcher = Robolectric.buildActivity(ClubMainNavigationActivity::class.java).setup().get()
        waitFor { !launcher.findViewById<View>(R.id.mServiceProgressView).isShown }
        // A missing -Dpassword becomes an empty string.
        launcher.enter(member, System.getProperty("password").orEmpty())
        val home = launcher.findViewById<View>(R.id.homeLayout)
        // The module is opened only when it is named, non-empty, and the home layout shows, which
        // means the login succeeded.
        System.getProperty("module")?.takeIf { it.isNotEmpty() && home.isShown }?.let { launcher.open(it) }
        val screen = launcher.window.decorView
        var tree = ""
        var steady = 0
        // runCatching catches the timeout assertion, so the screen is still written while it is
        // still changing.
        runCatching {
            waitFor {
                val now = screen.all().filter { it.isShown }.joinToString("\n") { it.describe() }
                // Any change in the tree, or any visible ProgressBar, resets the count to 0. At 20
                // ms per poll, 50 matching polls in a row is about 1 s.
                steady = if (now == tree && screen.all().none { it is ProgressBar && it.isShown }) steady + 1 else 0
                tree = now
                steady >= 50 // the view tree unchanged, with no ProgressBar, across about a second of looper time
            }
        }.onFailure { println("Still changing or loading after 10 s:") }
        File("target").mkdirs()
        File("target/start-screen.txt").writeText(tree + "\n")
        println(tree)
        val png = File("target/start-screen.png")
        // NATIVE graphics mode makes draw() produce real pixels, and the bitmap takes the decor
        // view's size.
        Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        println("Screen written to target/start-screen.txt and ${png.path}")
        // The server stops before the final assert, so a failed login still shuts it down.
        server.stop()
        assertTrue("not logged in: " + launcher.findViewById<TextView>(R.id.loginMessage).text, !launcher.findViewById<View>(R.id.loginLayout).isShown)
    }

    /**
     * Lists this view and then each child's subtree depth-first, which is the order of the text
     * dump.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Indents two spaces per ancestor View. For example, a TextView two levels below the decor
     * view with id title and text Hi prints as '    TextView #title "Hi"'.
     */
    private fun View.describe(): String {
        var depth = 0
        var p = parent
        while (p is View) { depth++; p = p.parent }
        // Ids without a resource entry make the lookup throw, so they print no name.
        val name = if (id != View.NO_ID) runCatching { " #" + resources.getResourceEntryName(id) }.getOrDefault("") else ""
        // Newlines are escaped so that each view stays on one line of the dump.
        val text = (this as? TextView)?.let { " \"" + it.text.toString().replace("\n", "\\n") + "\"" }.orEmpty()
        return "  ".repeat(depth) + javaClass.simpleName + name + text
    }
}
