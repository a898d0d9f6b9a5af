/*
 * Builds an AlertDialog with a code-made ImageView as its custom view, the message and a single
 * positive button. The values come from the arguments that newInstance wrote, and the listener
 * stays in a field. The button and onCancel are the only two routes to the listener.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView

import androidx.annotation.DrawableRes

/**
 * An image over a message with one button: the button reports doButtonPositive, closing the dialog
 * otherwise (when cancelable) doButtonNegative.
 */
class AlertImagenTextDialogFragment : DialogFragment() {

    interface AlertImageDialogFragmentListener {
        fun doButtonPositive()
        fun doButtonNegative()
    }

    private var listener: AlertImageDialogFragmentListener? = null

    companion object {
        /**
         * image must be a drawable resource id. With cancelable false the user cannot cancel the
         * dialog, so doButtonNegative is not reached by back press or an outside tap.
         */
        fun newInstance(
            message: String,
            button: String,
            @DrawableRes image: Int,
            listener: AlertImageDialogFragmentListener?,
            cancelable: Boolean
        ): AlertImagenTextDialogFragment = AlertImagenTextDialogFragment().apply {
            arguments = Bundle().apply {
                putString("message", message)
                putString("button", button)
                putInt("image", image)
            }
            isCancelable = cancelable
            this.listener = listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val image = ImageView(activity)
        image.setImageResource(arguments.getInt("image"))
        return AlertDialog.Builder(activity)
            .setView(image)
            .setMessage(arguments.getString("message"))
            .setPositiveButton(arguments.getString("button")) { _, _ -> listener?.doButtonPositive() }
            .create()
    }

    /**
     * Not called for the positive button, which dismisses rather than cancels, so one close
     * reports at most one callback.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        listener?.doButtonNegative()
    }
}
