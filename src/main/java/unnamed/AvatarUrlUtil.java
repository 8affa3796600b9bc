package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talrilor.live.R;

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

    // Shop and pay area.
    /** The avatar over https (cleartext http is blocked on the device). */
    public static String getSmallAvatar(String url) {
        return url.startsWith("http:") ? "https:" + url.substring(5) : url;
    }
}
