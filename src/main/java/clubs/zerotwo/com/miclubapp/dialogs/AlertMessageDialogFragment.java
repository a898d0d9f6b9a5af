/*
 * Builds an AlertDialog from strings that newInstance stores in the fragment's arguments bundle.
 * Button presses go to a listener that lives only in a field. The dialog is built when the
 * fragment calls onCreateDialog, which reads the bundle back under the same four keys.
 */
package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A message with one, two or three buttons; a null negative or neutral text leaves that button out.
 * Each button closes the dialog and then tells the listener, if there is one; the neutral button
 * needs an AlertMessageThreeDialogFragmentListener.
 */
public class AlertMessageDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance. It may be null, and then the positive and negative buttons report
     * nothing.
     */
    private AlertMessageDialogFragmentListener listener;

    /**
     * The keys written here are the ones onCreateDialog reads. cancelable goes to setCancelable,
     * so false also blocks closing by back press or by a tap outside.
     */
    public static AlertMessageDialogFragment newInstance(String message, String positive, String negative, String neutral,
                                                         AlertMessageDialogFragmentListener listener, boolean cancelable) {
        AlertMessageDialogFragment fragment = new AlertMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (dialog, which) -> {
                    if (listener != null) {
                        listener.doButtonPositive();
                    }
                });
        // Bundle.getString returns null for a key stored with a null value, so this test is what
        // leaves the button out.
        if (args.getString("negative") != null) {
            builder.setNegativeButton(args.getString("negative"), (dialog, which) -> {
                if (listener != null) {
                    listener.doButtonNegative();
                }
            });
        }
        if (args.getString("neutral") != null) {
            // Unlike the other two buttons, the listener is called here through a cast to
            // AlertMessageThreeDialogFragmentListener and with no null check.
            builder.setNeutralButton(args.getString("neutral"),
                    (dialog, which) -> ((AlertMessageThreeDialogFragmentListener) listener).doButtonNeutral());
        }
        return builder.create();
    }
}
