// Stands in for the Zego live-room SDK (com.zego.zegoliveroom), a video device that cannot run here.
package com.zego.zegoliveroom.entity;

/** Quality of the own stream: 0 excellent, 1 good, 2 medium, 3 poor. */
public class ZegoPublishStreamQuality {
    public int quality;
}
