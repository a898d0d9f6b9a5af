/*
 * A platform DialogFragment that shows a NumberPicker from 0 to 100, starting at 100. On OK it
 * passes the picked value as a decimal string to the listener. newInstance puts the club colour
 * and title in the arguments and the listener in a field.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.os.Bundle
import android.widget.NumberPicker

import clubs.zerotwo.com.miclubapp.R

/**
 * Picks a whole number from 0 to 100 (a handicap percent) and hands it on as text.
 */
class GameGolfSelectNumberDialogFragment : DialogFragment() {

    interface SelectPercentDialogFragmentListener {
        fun addPercent(handicap: String)
    }

    private var listener: SelectPercentDialogFragmentListener? = null

    companion object {
        fun newInstance(color: String, title: String, listener: SelectPercentDialogFragmentListener): GameGolfSelectNumberDialogFragment {
            val fragment = GameGolfSelectNumberDialogFragment()
            fragment.arguments = Bundle().apply {
                // These keys are read back in onCreateDialog. Renaming either side breaks the
                // title or the button colour.
                putString("colorClub", color)
                putString("title", title)
            }
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = NumberPicker(activity)
        picker.minValue = 0
        picker.maxValue = 100
        picker.value = 100
        val dialog = AlertDialog.Builder(activity)
                .setTitle(arguments.getString("title"))
                .setView(picker)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> listener?.addPercent(picker.value.toString()) }
                .create()
        // getButton returns the button only once the dialog is shown, so the OK colour is set in
        // the show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(arguments.getString("colorClub")))
        }
        return dialog
    }
}
