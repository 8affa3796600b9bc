package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.TimeZone;

/** Device facts sent with messages. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** The device's current offset from UTC in minutes. */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static String getAndroidOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSysCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** Offset of the device's time zone from UTC, in seconds. */
    public static int getDevTimeZoneSecond() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperator();
    }
}
