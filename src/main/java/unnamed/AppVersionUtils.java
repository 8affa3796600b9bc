/*
 * Formats the installed package's version as its name followed by the long version code in
 * parentheses.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    /** "name(code)" of the installed app, e.g. "1.2.0(12)"; "" when unknown. */
    public static String getVersionNameAndCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode needs API 28; a null versionName would print as "null(12)".
            return info.versionName + "(" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
