package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.talrilor.live.app.VideoChatApp;

import java.util.Locale;

/** Locale direction and resource helpers. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the current locale is written right to left (Arabic, Hebrew, Urdu...). */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static String resourceString(@StringRes int resId) {
        return VideoChatApp.get().getString(resId);
    }

    /** Puts the drawable at the text's start side (left, or right in RTL) as its only compound drawable. */
    public static void setDrawableStart(TextView textView, @DrawableRes int resId) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
