/*
 * Shows a titled message in a dialog whose single OK button only closes it.
 */
package clubs.zerotwo.com.miclubapp;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows the app's error messages in a one-button dialog.
 */
public class AlertHelper {

    public void showError(Activity activity, String title, String message) {
        // A dialog shown on a missing or finishing activity cannot be shown properly, so that case
        // is skipped silently.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
