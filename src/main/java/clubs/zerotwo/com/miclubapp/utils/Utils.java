package clubs.zerotwo.com.miclubapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.modelviewkt.user.activities.ChangePhotoActivity;

public class Utils {

    /**
     * The date pattern shown to the user (server dates are "yyyy-MM-dd").
     */
    public static final String FORMAT_DATE = "dd/MM/yyyy";

    /**
     * A view in a layout whose android:tag is this text takes the club colour in setColor.
     */
    public static final String TAG_CLUB_COLOR = "clubColor";

    /**
     * Paints the club colour on every view tagged TAG_CLUB_COLOR under view: an image is tinted, a
     * text takes it as text colour, any other view as background tint. A null colour paints nothing.
     */
    public static void setColor(View view, String colorClub) {
        if (view == null || TextUtils.isEmpty(colorClub)) {
            return;
        }
        if (TAG_CLUB_COLOR.equals(view.getTag())) {
            int color = Color.parseColor(colorClub);
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else {
                view.setBackgroundTintList(ColorStateList.valueOf(color));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setColor(group.getChildAt(i), colorClub);
            }
        }
    }

    /**
     * The server's text when it has one, else the app's own.
     */
    public static String getStringText(String defaultText, String serverText) {
        return TextUtils.isEmpty(serverText) ? defaultText : serverText;
    }

    public static boolean checkShowServiceField(String value) {
        return KTUtilsKt.checkShowServiceField(value);
    }

    /**
     * The screen that changes the member's photo; it ends with RESULT_OK when the photo changed.
     */
    public static Intent getChangePhotoActivity(Activity activity) {
        return new Intent(activity, ChangePhotoActivity.class);
    }
}
