// Stands in for the Zego SDK's sample helpers (com.zego.helper), which cannot be had.
package com.zego.helper;

import android.view.TextureView;

import com.zego.zegoliveroom.ZegoLiveRoom;

/** A view bound to one stream of the room: the own (local) one or a peer's. */
public class JoinLiveView {
    public TextureView textureView;
    public boolean isLocal;
    public String streamID;
    public ZegoLiveRoom zegoLiveRoom;

    public JoinLiveView(TextureView textureView, boolean isLocal, String streamID) {
        this.textureView = textureView;
        this.isLocal = isLocal;
        this.streamID = streamID;
    }

    public void setZegoLiveRoom(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
        ZGBaseHelper.sharedInstance().expectStream(this);
    }
}
