/*
 * Base for golf list screens that share one layout. onCreate wires the club layout, loading view
 * and content into KTClubesActivity and applies the club colour, then finds the filter field, the
 * button and the list and builds the repository. showList takes a finished load: it ends loading,
 * fills a plain ArrayAdapter and reports a failure.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.repositories.MiClubGamegolfRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService

/**
 * The golf menu screens that are a list under a text field and a button.
 */
abstract class GameGolfListActivity : KTClubesActivity() {

    lateinit var repository: MiClubGamegolfRepository
    lateinit var filterText: EditText
    lateinit var confirm: Button
    lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_gamegolf_list)
        super.onCreate(savedInstanceState)
        setParentClubLayout(findViewById(R.id.parentLayout))
        setLoading(findViewById(R.id.loading))
        setParentViews(findViewById(R.id.parentViews))
        setupClubInfo(true, null)
        filterText = findViewById(R.id.filterText)
        confirm = findViewById(R.id.confirm)
        // The list is the same view that was given as parentViews, so showLoading hides the list
        // itself while loading.
        list = findViewById(R.id.parentViews)
        repository = MiClubGamegolfRepository(MiClubService.create(this), applicationContext)
    }

    /**
     * Shows the rows, or "no results" when there are none, and the server's message on a failure.
     */
    fun showList(success: Boolean, message: String?, rows: List<String>, onItemClick: (Int) -> Unit = {}) {
        showLoading(false)
        // With empty rows and a failure, both the no-results text and the message dialog appear.
        findViewById<View>(R.id.text_not_found).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
        list.setOnItemClickListener { _, _, position, _ -> onItemClick(position) }
        if (!success) {
            // A null message still opens a dialog, with empty text.
            showDialogResponse(message ?: "")
        }
    }
}
