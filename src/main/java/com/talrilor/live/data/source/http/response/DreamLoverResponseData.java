package com.talrilor.live.data.source.http.response;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of dream-lover hosts: offset is where the next page starts, current and pages number the
 * pages, lockCount is how many free unlocks the user has left (0 none or VIP).
 */
public class DreamLoverResponseData {

    private int offset;
    private int current;
    private int pages;
    private int lockCount;
    private ArrayList<DreamLoverResponse> list;

    public int getOffset() {
        return offset;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getLockCount() {
        return lockCount;
    }

    public ArrayList<DreamLoverResponse> getList() {
        return list;
    }

    /** One host of the list; show is true once the user has unlocked her. */
    public static class DreamLoverResponse implements Serializable {
        private long uid;
        private String name;
        private String avatar;
        private String cover;
        private String gif;
        private String video;
        private String country;
        private int price;
        private int userType;
        private int isVip;
        private int anchorLevel;
        private String contextId;
        private String ruleId;
        private boolean show;
        private ArrayList<UserInfoEntity.Image> images;
        private transient boolean exposure;

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        /** The cover to show: the cover picture, or the avatar when preferred or without cover. */
        public String getDisplayCover(boolean avatarFirst) {
            return avatarFirst || cover == null || cover.isEmpty() ? avatar : cover;
        }

        public String getGif() {
            return gif;
        }

        public String getVideo() {
            return video;
        }

        public String getCountry() {
            return country;
        }

        public int getPrice() {
            return price;
        }

        public int getUserType() {
            return userType;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getAnchorLevel() {
            return anchorLevel;
        }

        public String getContextId() {
            return contextId;
        }

        public String getRuleId() {
            return ruleId;
        }

        public ArrayList<UserInfoEntity.Image> getImages() {
            return images;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isExposure() {
            return exposure;
        }

        public void setExposure(boolean exposure) {
            this.exposure = exposure;
        }

        /** The exposure fields a call from this card reports, as a JSON object text (CallEventBuilder reads it). */
        public String buildParams() {
            JSONObject params = new JSONObject();
            try {
                params.put("context_id", contextId);
                params.put("rule_id", ruleId);
                params.put("anchor_level", anchorLevel);
            } catch (Exception ignored) {
            }
            return params.toString();
        }
    }
}
