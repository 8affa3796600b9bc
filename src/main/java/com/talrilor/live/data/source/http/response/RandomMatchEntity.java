package com.talrilor.live.data.source.http.response;

import java.io.Serializable;

/** A matched host: who it is and, for a recorded host, the video to play. */
public class RandomMatchEntity implements Serializable {

    protected long matchedUid;
    protected String name;
    protected String avatar;
    protected String country;
    protected String video;

    public long getMatchedUid() {
        return matchedUid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry() {
        return country;
    }

    public String getVideo() {
        return video;
    }
}
