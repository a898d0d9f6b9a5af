/*
 * Base fragment that does for fragments what KTClubesActivity does for activities. Subclasses hand
 * in the club layout, the content group and a progress view, then call setupClubInfo, which loads
 * the club context, the colour and the screen width. showLoading reuses the activity's static
 * visibility swap. Every dialog goes through the private show method, which checks a flag raised
 * in onSaveInstanceState; while it is raised, dialogs are dropped, not queued.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import clubs.zerotwo.com.miclubapp.ClubApplication;
import clubs.zerotwo.com.miclubapp.ClubContext;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragment;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageThreeDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity;
import clubs.zerotwo.com.miclubapp.utils.Utils;

/**
 * Base of the module fragments: the club's context and colour (setupClubInfo), the progress view
 * shown in place of the content, and the message dialogs, which are not shown once the state is
 * saved (until setMIsStateAlreadySaved(false)).
 */
public class KTBaseFragment extends Fragment {

    private ClubContext mContext;
    private String colorClub;
    private ViewGroup parentClubLayout;
    private ViewGroup parentViews;
    private View mProgressView;
    private int widthScreenPx;
    /**
     * Universal Image Loader's simple display options, built once per fragment and handed out by
     * getOptions.
     */
    private final DisplayImageOptions options = DisplayImageOptions.createSimple();
    private boolean mIsStateAlreadySaved;

    public ClubContext getMContext() {
        return mContext;
    }

    public String getColorClub() {
        return colorClub;
    }

    public ViewGroup getParentClubLayout() {
        return parentClubLayout;
    }

    public void setParentClubLayout(ViewGroup parentClubLayout) {
        this.parentClubLayout = parentClubLayout;
    }

    public void setParentViews(ViewGroup parentViews) {
        this.parentViews = parentViews;
    }

    public View getMProgressView() {
        return mProgressView;
    }

    public void setMProgressView(View mProgressView) {
        this.mProgressView = mProgressView;
    }

    /**
     * Writes the same field as setMProgressView; either name sets the view that showLoading
     * toggles.
     */
    public void setLoading(View loading) {
        this.mProgressView = loading;
    }

    public int getWidthScreenPx() {
        return widthScreenPx;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

    /**
     * The only way to lower the flag; nothing in this class resets it when the fragment resumes.
     */
    public void setMIsStateAlreadySaved(boolean mIsStateAlreadySaved) {
        this.mIsStateAlreadySaved = mIsStateAlreadySaved;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Raised after the state is written. Showing a dialog after this point would commit a
        // fragment transaction after state save, which the platform fragment manager rejects with
        // IllegalStateException.
        mIsStateAlreadySaved = true;
    }

    /**
     * Reads the club's context, colour and the screen width, and paints the colour on the tagged
     * views of parentClubLayout.
     */
    public void setupClubInfo() {
        // getActivity() must be non-null, so this runs only while the fragment is attached.
        mContext = ((ClubApplication) getActivity().getApplication()).getContext();
        colorClub = mContext.getColorClub();
        // Width in physical pixels for the current display configuration, read once here.
        widthScreenPx = getResources().getDisplayMetrics().widthPixels;
        Utils.setColor(parentClubLayout, colorClub);
    }

    public void showLoading(boolean show) {
        KTClubesActivity.showLoading(mProgressView, parentViews, show);
    }

    /**
     * Always cancelable; buttonText is a string resource id.
     */
    public void showMessageOneButton(String message, int buttonText, AlertMessageDialogFragmentListener listener) {
        show(AlertMessageDialogFragment.newInstance(message, getString(buttonText), null, null, listener, true));
    }

    public void showMessageThreeButton(String message, String positive, String negative, String neutral,
                                       AlertMessageThreeDialogFragmentListener listener, boolean cancelable) {
        show(AlertMessageDialogFragment.newInstance(message, positive, negative, neutral, listener, cancelable));
    }

    /**
     * A dialog asked for while the flag is raised is never shown, so its listener never hears from
     * it.
     */
    private void show(DialogFragment dialog) {
        if (!mIsStateAlreadySaved) {
            dialog.show(getFragmentManager(), "dialog");
        }
    }
}
