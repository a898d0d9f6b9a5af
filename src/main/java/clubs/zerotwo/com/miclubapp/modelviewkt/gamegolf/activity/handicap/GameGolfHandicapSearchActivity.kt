/*
 * Searches handicap records by player name and, when a player is tapped, lists that player's
 * handicap games. Both steps go through load. load runs a blocking service-client call on a new
 * thread and hands the list back on the UI thread to the given show block. The users list captured
 * by the first step is the one a tapped position indexes, so lines and positions always match.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.handicap

import android.os.Bundle

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.GameGolfListActivity
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.utils.checkField
import clubs.zerotwo.com.miclubapp.utils.getvisualFormatDate
import clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf.ClubFedegolfUser

/**
 * Handicap history: players found by name through the club client's Fedegolf calls, and the
 * handicap games of the one chosen.
 */
class GameGolfHandicapSearchActivity : GameGolfListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.gamefolf_name_module_handicaps_history)
        filterText.hint = getString(R.string.gamegolf_search_player)
        confirm.text = getString(R.string.gamegolf_search)
        confirm.setOnClickListener {
            if (checkField(filterText)) {
                val name = filterText.text.toString()
                // The name is read here on the UI thread, before the background call uses it.
                load({ it.getHandicapUserName(name) }) { users ->
                    showList(true, null, users.map { it.name + " · " + getString(R.string.gamegolf_handicap) + " " + it.handicap }) { position ->
                        showGames(users[position])
                    }
                }
            }
        }
    }

    private fun showGames(user: ClubFedegolfUser) {
        load({ it.getHandicapGames(user.code, "") }) { games ->
            showList(true, null, games.map {
                getvisualFormatDate(it.date, Utils.FORMAT_DATE) + " · " + it.course + " · " + it.gross + " · " + it.differential
            })
        }
    }

    /**
     * The client blocks, so it runs off the main thread; its failure shows the server's message.
     */
    private fun <T> load(call: (ClubServiceClient) -> List<T>?, show: (List<T>) -> Unit) {
        // With no context there is no client, and the method returns before any loading indicator
        // is shown.
        val client = mContext?.getServiceClient() ?: return
        showLoading(true)
        Thread {
            try {
                // A null result becomes an empty list, so show always receives a list.
                val result = call(client).orEmpty()
                runOnUiThread { show(result) }
            } catch (e: Exception) {
                // Views may only be touched on the UI thread, so the error path also posts back.
                // e.message may be null.
                runOnUiThread { showList(false, e.message, listOf()) }
            }
        }.start()
    }
}
