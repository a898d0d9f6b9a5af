/*
 * Lists the member's games, one line each with formatted date, course name and state, and opens a
 * tapped game in the holes table. The input row is hidden because nothing is typed on this screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.mygames

import android.content.Intent
import android.os.Bundle
import android.view.View

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.GameGolfListActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.play.GameGolfHolesTableActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerPlayGameContext
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.onServerResult
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.utils.getvisualFormatDate

/**
 * The member's games; one opens in the holes table.
 */
class GameGolfMyGamesActivity : GameGolfListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.gamefolf_name_module_my_games)
        findViewById<View>(R.id.input_row).visibility = View.GONE
        showLoading(true)
        repository.getMyGames(onServerResult { value ->
            val games = value.response.orEmpty()
            showList(value.success, value.message,
                    games.map { getvisualFormatDate(it.date, Utils.FORMAT_DATE) + " · " + it.nameGolfCourse + " · " + it.State }) { position ->
                games[position].idGame?.let {
                    // The id must be set before the activity starts, because the holes table reads
                    // idGame in its onCreate. initPlayContext also drops any game loaded earlier.
                    GameGolfManagerPlayGameContext.instance?.initPlayContext(it)
                    startActivity(Intent(this, GameGolfHolesTableActivity::class.java))
                }
            }
        })
    }
}
