/*
 * Shows a form dialog for entering a new golf player and hands the entered values to a listener.
 * newInstance puts the club colour in the arguments and the listener in a shared companion field,
 * and onAttach may then swap that listener for the host. onCreateDialog builds the view, hides the
 * phone, email and document fields as the module config says, and wires the buttons. Confirm
 * checks the name and handicap first, then each shown optional field, and only when all pass does
 * it dismiss and call createPlayer.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfManagerConfigModuleContext
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.utils.checkField
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField

class GameGolfNewPlayerDialogFragment : DialogFragment() {

    /**
     * createPlayer receives the raw text of each field, with cc and email null when their fields
     * are hidden.
     */
    interface AlerttNewPlayerDialogFragmentListener {
        fun createPlayer(name: String, cc: String?, email: String?, handicap: String, cellphone: String)
    }

    companion object {

        /**
         * Held in the companion, so every instance shares one listener and each newInstance call
         * replaces it. A host screen that is the listener takes its place on attach, so a dialog
         * restored with a recreated screen reports to the new one.
         */
        private var mlistener: AlerttNewPlayerDialogFragmentListener? = null
        fun newInstance(
            colorClub: String,
            listener: AlerttNewPlayerDialogFragmentListener?
        ): GameGolfNewPlayerDialogFragment {
            val args = Bundle()
            args.putString("colorClub", colorClub)
            val fragment = GameGolfNewPlayerDialogFragment()
            fragment.arguments = args
            mlistener = listener
            return fragment
        }
    }

    /**
     * This runs after newInstance, so a context that implements the listener overrides the one
     * passed there; any other context keeps the stored listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? AlerttNewPlayerDialogFragmentListener)?.let { mlistener = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Stays null when the fragment has no arguments, and Utils.setColor then receives null.
        var colorClub: String? = null
        arguments?.let { args ->
            colorClub = args.getString("colorClub")!!
        }
        val builder = AlertDialog.Builder(activity)
        // Get the layout inflater
        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_gamegolf_new_player, null)
        val config = GameGolfManagerConfigModuleContext.getInstance()?.getConfig()
        // Each field shows by default; only a loaded config with newPlayerDialog settings can hide
        // one.
        var showPhone = true
        var showEmail = true
        var showDocument = true
        // A true result from checkShowServiceField for a hide flag hides that field, so each show
        // flag is its negation.
        config?.newPlayerDialog?.let { newPlayer ->
            showPhone = !checkShowServiceField(newPlayer.hidePhone)
            showEmail = !checkShowServiceField(newPlayer.hideEmail)
            showDocument = !checkShowServiceField(newPlayer.hideIdentification)
        }


        val cancel = view.findViewById<Button>(R.id.cancel)
        val confirm = view.findViewById<Button>(R.id.confirm)
        val names = view.findViewById<EditText>(R.id.names)
        val document = view.findViewById<EditText>(R.id.document)
        val email = view.findViewById<EditText>(R.id.email)
        val handicap = view.findViewById<EditText>(R.id.handicap)
        val cellphone = view.findViewById<EditText>(R.id.cellphone)
        val parentLayout = view.findViewById<ViewGroup>(R.id.parentLayout)
        Utils.setColor(parentLayout, colorClub)
        // GONE also removes the field's space, so the form closes up around hidden fields.
        cellphone.visibility = if (showPhone) View.VISIBLE else View.GONE
        email.visibility = if (showEmail) View.VISIBLE else View.GONE
        document.visibility = if (showDocument) View.VISIBLE else View.GONE
        cancel.setOnClickListener{
            dismiss()
        }
        confirm.setOnClickListener {
            // Name and handicap are required in every configuration; if either fails, the optional
            // fields are not checked and the dialog stays open.
            if (checkField(names) && checkField(handicap)) {
                // Both optional fields are validated so each one can show its own error
                var cc: String? = null
                var documentValid = true
                if (showDocument) {
                    cc = document.text.toString()
                    documentValid = checkField(document)
                }
                var emailValue: String? = null
                var emailValid = true
                if (showEmail) {
                    emailValue = email.text.toString()
                    emailValid = checkField(email)
                }
                // dismiss runs before the callback. The cellphone text is sent whatever that
                // field's visibility.
                if (documentValid && emailValid) {
                    dismiss()
                    mlistener?.createPlayer(
                        names.text.toString(),
                        cc,
                        emailValue,
                        handicap.text.toString(),
                        cellphone.text.toString()
                    )
                }
            }
        }
        builder.setView(view)
        // show() is called here, so the dialog is already on screen when it is returned.
        val alertDialog = builder.show()
        // The transparent background lets the layout's own shape show, and a dim of 0.8 darkens
        // the screen behind it. Any exception from these calls is ignored and the dialog is still
        // returned.
        try {
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.window?.setDimAmount(0.8f)
        } catch (e: Exception) {

        }
        return alertDialog
    }
}
