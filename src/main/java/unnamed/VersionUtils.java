package unnamed;

import android.os.Build;

public final class VersionUtils {

    private VersionUtils() {
    }

    /** Whether the device runs at least this API level. */
    public static boolean checkApiLevel(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
