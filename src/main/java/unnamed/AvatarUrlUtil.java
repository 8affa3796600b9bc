package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talrilor.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** Country names: the string resource country_CODE of an ISO country code. */
public final class AvatarUrlUtil {

    private AvatarUrlUtil() {
    }

    /** The name's string resource, or the "unknown country" one for a code without a name. */
    public static int getCountryNameSafety(Context context, String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            int id = context.getResources().getIdentifier("country_" + countryCode.toLowerCase(Locale.US), "string", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return R.string.country_unknown;
    }

    /** The small (list-size) variant of an avatar URL; the server serves one size, so it is the URL itself. */
    public static String getSmallAvatar(String url) {
        return url;
    }

    /** The flag picture of a country (assets flags/CODE.png), or null when there is none. */
    public static Bitmap getCountryBitmapSafety(Context context, String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }
        try (InputStream in = context.getAssets().open("flags/" + countryCode.toLowerCase(Locale.US) + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The large (full-screen) variant of an avatar URL; the server serves one size, so it is the URL itself. */
    public static String getLargeAvatar(String url) {
        return url;
    }
}
