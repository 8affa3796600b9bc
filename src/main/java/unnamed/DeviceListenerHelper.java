/*
 * Static device-notification helpers for an ExoPlayer DeviceListener; both methods return without
 * calling the listener or reading their arguments.
 */
package unnamed;

import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.device.DeviceListener;

public final class DeviceListenerHelper {

    public static void notifyDeviceInfoChanged(DeviceListener listener, DeviceInfo deviceInfo) {
    }

    public static void notifyDeviceVolumeChanged(DeviceListener listener, int volume, boolean muted) {
    }
}
