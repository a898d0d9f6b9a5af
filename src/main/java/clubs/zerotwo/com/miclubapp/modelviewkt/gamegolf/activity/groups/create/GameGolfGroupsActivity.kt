/*
 * Lists the member's groups and creates a new group from the name typed in the inherited filter
 * field. onCreate relabels the field and button, then loads the list. A create press sends the
 * name; on success it clears the field and reloads the whole list through loadGroups.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.groups.create

import android.os.Bundle

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.activity.GameGolfListActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.utils.onServerResult
import clubs.zerotwo.com.miclubapp.utils.checkField

/**
 * The member's groups, and a new one by name.
 */
class GameGolfGroupsActivity : GameGolfListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.gamefolf_name_module_my_groups)
        filterText.hint = getString(R.string.gamegolf_group_name)
        confirm.text = getString(R.string.gamegolf_create_group)
        confirm.setOnClickListener {
            if (checkField(filterText)) {
                showLoading(true)
                repository.setNewGroup(filterText.text.toString(), onServerResult { value ->
                    if (value.success) {
                        // The list is fetched again rather than patched, so the new group appears
                        // with the server's own player count.
                        filterText.setText("")
                        loadGroups()
                    } else {
                        showLoading(false)
                        showDialogResponse(value.message ?: "")
                    }
                })
            }
        }
        loadGroups()
    }

    private fun loadGroups() {
        showLoading(true)
        // Each group becomes one line built from its name and its number of players. A null
        // response gives an empty list.
        repository.getGroups(onServerResult { value ->
            showList(value.success, value.message,
                    value.response.orEmpty().map { getString(R.string.gamegolf_group_players, it.name, it.players.size) })
        })
    }
}
