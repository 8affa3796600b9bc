package com.talrilor.live.data.im;

import com.android.im.model.IMUser;
import com.talrilor.live.data.source.http.ServerProtocol;

import java.io.Serializable;

/** The other side of a video call with the call's source. */
public class IMLiveUserWrapper implements Serializable {

    private final IMUser imUser;
    private final ServerProtocol.LiveVideoType videoType;

    public IMLiveUserWrapper(IMUser imUser, ServerProtocol.LiveVideoType videoType) {
        this.imUser = imUser;
        this.videoType = videoType;
    }

    public IMUser getImUser() {
        return imUser;
    }

    public ServerProtocol.LiveVideoType getVideoType() {
        return videoType;
    }

    // ---- heart match area ----

    /** Whether the call page may play the host's preloaded video while it connects. */
    public boolean playPreload = true;
}
