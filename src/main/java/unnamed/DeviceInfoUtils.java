package unnamed;

import java.util.TimeZone;

/** Device facts sent with messages. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** The device's current offset from UTC in minutes. */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
