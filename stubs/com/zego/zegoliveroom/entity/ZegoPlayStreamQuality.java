// Stands in for the Zego live-room SDK (com.zego.zegoliveroom), a video device that cannot run here.
package com.zego.zegoliveroom.entity;

/** Quality of a played stream: 0 excellent .. 3 poor, and its video bitrate in kbps. */
public class ZegoPlayStreamQuality {
    public int quality;
    public double vkbps;
}
