/* Stand-in for ExoPlayer's device info (the playback device is a device): no member is used. */
package com.google.android.exoplayer2.device;

public final class DeviceInfo {
}
