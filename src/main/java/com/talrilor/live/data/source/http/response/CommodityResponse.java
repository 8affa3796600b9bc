package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;
import java.util.List;

/** A list of priced items: the chat's gifts (type 0) or call prices (type 1). */
public class CommodityResponse {

    private List<Data> result;

    public List<Data> getResult() {
        return result != null ? result : new ArrayList<>();
    }

    public static class Data {
        private int id;
        private int type;
        private String name;
        private String image;
        private String animation;
        private int value;
        private int kind;
        private boolean voice;
        private boolean liveGift;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        /** The effect played when the gift is given; empty for none. */
        public String getAnimation() {
            return animation;
        }

        /** The price in gold. */
        public int getValue() {
            return value;
        }

        public int getKind() {
            return kind;
        }

        public boolean isVoice() {
            return voice;
        }

        /** A gift with a full-screen effect. */
        public boolean isLiveGift() {
            return liveGift;
        }
    }
}
