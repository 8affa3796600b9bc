/* Stand-in for ExoPlayer's device listener (the playback device is a device): no member is used. */
package com.google.android.exoplayer2.device;

public interface DeviceListener {
}
