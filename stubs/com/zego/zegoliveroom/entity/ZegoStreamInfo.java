// Stands in for the Zego live-room SDK (com.zego.zegoliveroom), a video device that cannot run here.
package com.zego.zegoliveroom.entity;

/** A stream in the room; its id is the publishing user's uid. */
public class ZegoStreamInfo {
    public String streamID;

    public ZegoStreamInfo(String streamID) {
        this.streamID = streamID;
    }
}
