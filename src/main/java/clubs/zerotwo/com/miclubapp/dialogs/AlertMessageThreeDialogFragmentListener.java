/*
 * Adds the neutral-button callback, which AlertMessageDialogFragment reaches by casting its
 * listener.
 */
package clubs.zerotwo.com.miclubapp.dialogs;

public interface AlertMessageThreeDialogFragmentListener extends AlertMessageDialogFragmentListener {

    void doButtonNeutral();
}
