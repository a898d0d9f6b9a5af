/*
 * Shows the game's players as a tap list and returns the pick through the listener. newInstance
 * must be used instead of the bare constructor, since it sets the fields onCreateDialog reads. A
 * tap sets chosen before calling the listener, and onDismiss checks that flag so a tap is not
 * followed by a second, null result.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameFormatGame
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GamePlayer

/**
 * Lists the game's players to pick one; those already placed are marked. The listener gets the
 * player chosen, or null when the dialog is closed without a choice.
 */
class GameGolfSelectPlayersDialogFragment : DialogFragment() {

    interface SelectPlayerDialogFragmentListener {
        fun selectPlayer(gamePlayer: GamePlayer?)
    }

    private var listener: SelectPlayerDialogFragmentListener? = null
    private var playersInGame: List<GamePlayer> = listOf()
    private var playersInPairs: List<GamePlayer?> = listOf()
    private var chosen = false

    companion object {
        fun newInstance(color: String, listener: SelectPlayerDialogFragmentListener, playersInGame: List<GamePlayer>,
                        format: GameFormatGame?, playersInPairs: MutableList<GamePlayer?>): GameGolfSelectPlayersDialogFragment {
            val fragment = GameGolfSelectPlayersDialogFragment()
            fragment.listener = listener
            fragment.playersInGame = playersInGame
            fragment.playersInPairs = playersInPairs
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Ids of players already placed in a pair; empty pair slots are dropped, so an all-empty
        // pairing marks nobody.
        val placed = playersInPairs.mapNotNull { it?.id }
        // Labels keep the order of playersInGame, so the tapped index maps straight back to that
        // list; a placed player named Ana shows as "✓ Ana".
        val names = playersInGame.map { if (placed.contains(it.id)) "✓ " + it.name else it.name }.toTypedArray()
        return AlertDialog.Builder(activity)
                .setTitle(R.string.gamegolf_select_player)
                .setItems(names) { _, which ->
                    chosen = true
                    // Tapping an item also dismisses the dialog, which is why chosen is set first.
                    listener?.selectPlayer(playersInGame[which])
                }
                .create()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        if (!chosen) {
            listener?.selectPlayer(null)
        }
    }
}
