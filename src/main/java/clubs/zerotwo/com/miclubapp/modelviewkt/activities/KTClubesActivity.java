/*
 * Base activity that subclasses set up after setContentView. They hand in the club layout, the
 * loading view and the content group, then call setupClubInfo, which reads the club context from
 * ClubApplication and applies its colour. showLoading swaps visibility between the loading view
 * and the content. The message helpers wrap AlertMessageDialogFragment,
 * AlertImagenTextDialogFragment and SingleChoiceDialogFragment on the platform fragment manager
 * under the tag "dialog". The date helper clamps its opening day into an optional range.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.activities;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment;
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment;
import clubs.zerotwo.com.miclubapp.utils.KTUtilsKt;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Base of the module screens: the club's context and colour (setupClubInfo), the loading view
 * shown in place of the content, and the message dialogs.
 */
public class KTClubesActivity extends AppCompatActivity {

    /**
     * Both stay null until setupClubInfo runs, so getMContext and getColorClub return null before
     * then.
     */
    private ClubContext mContext;
    private String colorClub;
    private View loading;
    private ViewGroup parentViews;
    /**
     * Read only by setupClubInfo, so setParentClubLayout must be called before it.
     */
    private ViewGroup parentClubLayout;

    public ClubContext getMContext() {
        return mContext;
    }

    public String getColorClub() {
        return colorClub;
    }

    public View getLoading() {
        return loading;
    }

    public void setLoading(View loading) {
        this.loading = loading;
    }

    public ViewGroup getParentViews() {
        return parentViews;
    }

    public void setParentViews(ViewGroup parentViews) {
        this.parentViews = parentViews;
    }

    public void setParentClubLayout(ViewGroup parentClubLayout) {
        this.parentClubLayout = parentClubLayout;
    }

    /**
     * Reads the club's context and colour, paints the colour on the action bar and on the tagged
     * views of parentClubLayout, shows the back arrow when showBack, and sets the title if given.
     */
    public void setupClubInfo(boolean showBack, String title) {
        mContext = ((ClubApplication) getApplication()).getContext();
        colorClub = mContext.getColorClub();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
            // club colour must be in a form such as #RRGGBB.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorClub)));
        }
        // A null title keeps whatever title the activity already shows.
        if (title != null) {
            setTitle(title);
        }
        Utils.setColor(parentClubLayout, colorClub);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The back arrow shown by setupClubInfo closes this screen instead of navigating to a
        // parent.
        finish();
        return true;
    }

    /**
     * Uses the views set through setLoading and setParentViews; a view that was never set is
     * skipped.
     */
    public void showLoading(boolean show) {
        showLoading(loading, parentViews, show);
    }

    /**
     * Shows progress in place of content while show, and the content again after.
     */
    public static void showLoading(View progress, View content, boolean show) {
        // A null view is left alone. GONE, not INVISIBLE, is used so that the hidden view takes no
        // space.
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (content != null) {
            content.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * This overload always makes the dialog cancelable.
     */
    public void showMessageOneButton(String message, int buttonText, AlertMessageDialogFragmentListener listener) {
        showMessageOneButton(message, buttonText, listener, true);
    }

    public void showMessageOneButton(String message, int buttonText, boolean cancelable) {
        showMessageOneButton(message, buttonText, null, cancelable);
    }

    /**
     * buttonText is a string resource id, resolved with getString before the fragment is built.
     * With negative and neutral null, only the positive button appears.
     */
    public void showMessageOneButton(String message, int buttonText, AlertMessageDialogFragmentListener listener, boolean cancelable) {
        AlertMessageDialogFragment.newInstance(message, getString(buttonText), null, null, listener, cancelable)
                .show(getFragmentManager(), "dialog");
    }

    /**
     * Always cancelable; a null negative text leaves a single button.
     */
    public void showMessageTwoButton(String message, String positive, String negative, AlertMessageDialogFragmentListener listener) {
        AlertMessageDialogFragment.newInstance(message, positive, negative, null, listener, true)
                .show(getFragmentManager(), "dialog");
    }

    /**
     * A cancelable OK-only dialog with no listener, so OK just closes it.
     */
    public void showDialogResponse(String message) {
        showMessageOneButton(message, R.string.dialog_ok, true);
    }

    /**
     * image is a drawable resource id; cancelling the dialog reaches the listener's
     * doButtonNegative.
     */
    public void showMessageImage(String message, String buttonText, int image,
                                 AlertImagenTextDialogFragment.AlertImageDialogFragmentListener listener, boolean cancelable) {
        AlertImagenTextDialogFragment.Companion.newInstance(message, buttonText, image, listener, cancelable)
                .show(getFragmentManager(), "dialog");
    }

    public void showListChoiceDialog(String[] items, int checked, String title, SingleChoiceDialogFragment.SingleChoiceFragmentListener listener) {
        SingleChoiceDialogFragment.newInstance(items, checked, title, listener).show(getFragmentManager(), "dialog");
    }

    /**
     * A date picker limited to [min, max] (either may be null), opened on today when it is in that
     * range, else on the nearest end; onPicked gets year, month (from 0) and day.
     */
    public void showDatePickerDialogWithRange(Date min, Date max, Function3<Integer, Integer, Integer, Unit> onPicked) {
        // Starts from now and clamps the date. With min set to tomorrow the picker opens on min,
        // with max set to last week it opens on max, and with both null it opens today. If min is
        // after max, the max check runs last and wins.
        Calendar calendar = Calendar.getInstance();
        if (min != null && calendar.getTime().before(min)) {
            calendar.setTime(min);
        }
        if (max != null && calendar.getTime().after(max)) {
            calendar.setTime(max);
        }
        // month comes zero-based from the DatePicker, so March arrives as 2, and it is passed on
        // unchanged.
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) -> onPicked.invoke(year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (min != null) {
            // The bounds are set on the picker after it is built, as epoch milliseconds taken from
            // the Date.
            dialog.getDatePicker().setMinDate(min.getTime());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTime());
        }
        dialog.show();
    }

    /**
     * A server date ("yyyy-MM-dd"), or null.
     */
    public Date getDateFromString(String date) {
        return KTUtilsKt.formatFromServerString(date);
    }
}
