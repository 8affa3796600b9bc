package unnamed;

import android.content.Context;
import android.os.Build;

/** The device facts an ad SDK session needs, and whether the device is supported (API 16+). */
public class SdkSupport {

    public final String model;
    public final int apiLevel;
    public final String packageName;

    private SdkSupport(Context context) {
        model = Build.MODEL;
        apiLevel = Build.VERSION.SDK_INT;
        packageName = context.getPackageName();
    }

    public static boolean isSupported() {
        return VersionUtils.checkApiLevel(Build.VERSION_CODES.JELLY_BEAN);
    }

    public static SdkSupport from(Context context) {
        return new SdkSupport(context);
    }
}
