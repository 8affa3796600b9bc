// Stands in for the Zego live-room SDK (com.zego.zegoliveroom), a video device that cannot run here.
package com.zego.zegoliveroom;

/** The SDK's room engine; the helper holds the one instance. */
public class ZegoLiveRoom {
}
