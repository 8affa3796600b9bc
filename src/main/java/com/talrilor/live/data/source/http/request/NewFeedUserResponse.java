/*
 * Holds one page of recommended hosts parsed from JSON: a list of records, each with profile,
 * media and status fields, plus Images entries for the photo list. Records also carries an update
 * flag that only app code sets, and it builds the card's tracking-parameter text from uid and
 * userType.
 */
package com.talrilor.live.data.source.http.request;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of recommended hosts for the card feed. */
public class NewFeedUserResponse {

    /**
     * Null when the JSON has no records field, so callers must check it before iterating.
     */
    private ArrayList<Records> records;

    public ArrayList<Records> getRecords() {
        return records;
    }

    public static class Records {
        private long uid;
        private String name;
        private String country;
        private String birthday;
        /** 1 = female. */
        private int gender;
        private String video;
        private String videoFirstFrame;
        private String avatar;
        /**
         * Null when the JSON has no images field.
         */
        private List<Images> images;
        /** 2 = a real person. */
        private int userType;
        /** 0 offline, 1 in a call, 2 online. */
        private int onlineStatus;
        /** Set when the card is shown anew, so its next bind runs the first-show steps. */
        private transient boolean update;

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoFirstFrame() {
            return videoFirstFrame;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<Images> getImages() {
            return images;
        }

        public int getUserType() {
            return userType;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        /**
         * Gson skips transient fields, so every record parsed from JSON starts with this flag
         * false.
         */
        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        /** The card's tracking parameters as a JSON object text. */
        public String buildParams() {
            JSONObject params = new JSONObject();
            // JSONObject.put declares a checked JSONException, so the calls must be wrapped. If
            // one throws, the text holds only what was put before it.
            try {
                // uid is sent as a string and user_type as a number: uid 123 with userType 2 gives
                // {"to_uid":"123","user_type":2}.
                params.put("to_uid", String.valueOf(uid));
                params.put("user_type", userType);
            } catch (Exception ignored) {
            }
            return params.toString();
        }
    }

    public static class Images {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
