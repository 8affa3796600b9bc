/*
 * Holds the list of hosts recommended for pushes as the server sent it. Each record carries the
 * host's profile, call price and friend relation, plus an exposure flag that exists only on the
 * device and is set once the record has been reported.
 */
package com.talrilor.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/** Hosts recommended for pushes (the "fairy board"). */
public class FairyBoardResponseData {
    private ArrayList<FairyBoardResponse> records;

    /**
     * Returns the field as it is, so this is null when the answer had no records.
     */
    public ArrayList<FairyBoardResponse> getRecords() {
        return records;
    }

    /** One host: who, the price of a call and the friend relation (-1 none, 1 friends). */
    public static class FairyBoardResponse implements Serializable {
        private long uid;
        private String name;
        private String avatar;
        private String country;
        private String video;
        /** The video's first frame. */
        private String cover;
        private int userType;
        private int isVip;
        private int price;
        /**
         * Starts at -1, so a record whose relation is never set reads as no relation rather than
         * 0.
         */
        private int friendType = -1;
        /**
         * Being transient keeps the flag out of Java serialization, so a serialized and restored
         * record reads false again.
         */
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

        public String getCountry() {
            return country;
        }

        public String getVideo() {
            return video;
        }

        public String getCover() {
            return cover;
        }

        public int getUserType() {
            return userType;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getPrice() {
            return price;
        }

        public int getFriendType() {
            return friendType;
        }

        /** Whether its exposure was reported already. */
        public boolean isExposure() {
            return exposure;
        }

        public void setExposure(boolean exposure) {
            this.exposure = exposure;
        }
    }
}
