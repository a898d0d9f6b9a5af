/*
 * Shows a single-choice list whose items, ticked index and title travel in the arguments bundle,
 * while the listener is held in a field set by newInstance. A tap closes the fragment and passes
 * the tapped string and its index. Back press or an outside tap reaches the listener through
 * onCancel.
 */
package clubs.zerotwo.com.miclubapp.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A titled list with one item checked; choosing an item closes it and reports the item and its
 * position, closing it otherwise reports onCancel.
 */
public class SingleChoiceDialogFragment extends DialogFragment {

    public interface SingleChoiceFragmentListener {

        void onCancel();

        void onChoicesSelected(String choiceSelected, int posSelected);
    }

    private SingleChoiceFragmentListener listener;

    /**
     * checked is the index shown ticked; AlertDialog treats -1 as no item ticked.
     */
    public static SingleChoiceDialogFragment newInstance(String[] items, int checked, String title, SingleChoiceFragmentListener listener) {
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        args.putInt("checked", checked);
        args.putString("title", title);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setSingleChoiceItems(items, getArguments().getInt("checked"), (dialog, which) -> {
                    // The dialog is told to close before the listener runs. which indexes items,
                    // so tapping the third row passes items[2] and 2.
                    dismiss();
                    listener.onChoicesSelected(items[which], which);
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on cancel, not on dismiss(), so picking an item reports only onChoicesSelected.
        // Here and in the item handler the listener is used with no null check.
        super.onCancel(dialog);
        listener.onCancel();
    }
}
