package com.talrilor.live.data.source.http.response;

import org.json.JSONObject;

import java.io.Serializable;

/** A matched host, as the match calls answer it. */
public class RandomMatchEntity implements Serializable {

    protected long matchedUid;
    protected String name;
    protected String avatar;
    protected String country;
    protected String video;
    protected boolean lock;
    /** Chance in percent (0-100) that the host likes back by itself. */
    protected int ratio;
    /** Seconds after which that like comes. */
    protected int time;
    /** 2 = a real person. */
    protected int userType;
    protected boolean friend;
    protected String contextId;
    protected int anchorLevel;
    protected int boardVideoPrice;
    protected String ruleId;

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

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public int getRatio() {
        return ratio;
    }

    public int getTime() {
        return time;
    }

    public int getUserType() {
        return userType;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public String getContextId() {
        return contextId;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getBoardVideoPrice() {
        return boardVideoPrice;
    }

    public String getRuleId() {
        return ruleId;
    }

    /** The match's tracking parameters as a JSON object text. */
    public String buildParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("context_id", contextId);
            params.put("anchor_level", anchorLevel);
            params.put("rule_id", ruleId);
        } catch (Exception ignored) {
        }
        return params.toString();
    }
}
