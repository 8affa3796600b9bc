/*
 * Collects the feed items a user saw into one request for one scene. The caller creates it with a
 * scene, then adds Info entries to the list that getAnchors returns. Info has three factory
 * methods, one for each kind of feed (moments, the dream-lover list and the push board). Each
 * factory fills only its own fields and leaves the rest at 0 or null.
 */
package com.talrilor.live.data.source.http.request;

import com.talrilor.live.data.source.http.response.MomentsListResponse;

import java.util.ArrayList;
import java.util.List;

/** Reports which feed items the user saw (scene: "22" for moments). */
public class FeedExposureRequest {
    private final String scene;
    /**
     * The list starts empty and is never reassigned, so it is never null.
     */
    private final List<Info> anchors = new ArrayList<>();

    public FeedExposureRequest(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Returns the list itself, not a copy, so adding to it adds entries to this request.
     */
    public List<Info> getAnchors() {
        return anchors;
    }

    /** One seen item: who saw whose item when. */
    public static class Info {
        private long uid;
        private long anchorId;
        private long momentId;
        private long time;
        private String scene;

        public long getMomentId() {
            return momentId;
        }

        /**
         * anchorId is the uid of the moment's author. The caller passes the time rather than it
         * being read here.
         */
        public static Info buildMomentsInfo(long uid, MomentsListResponse.Moment moment, long time, String scene) {
            Info info = new Info();
            info.uid = uid;
            info.anchorId = moment.getUid();
            info.momentId = moment.getId();
            info.time = time;
            info.scene = scene;
            return info;
        }

        /**
         * These five fields are set only by buildDreamLoverInfo; the moments and push-board
         * factories leave them at null or 0.
         */
        private String contextId;
        private int anchorLevel;
        private String country;
        private int price;
        private String ruleId;

        public static Info buildDreamLoverInfo(String contextId, long uid, long anchorId, int anchorLevel, String country,
                                               long time, int price, String ruleId, String scene) {
            Info info = new Info();
            info.contextId = contextId;
            info.uid = uid;
            info.anchorId = anchorId;
            info.anchorLevel = anchorLevel;
            info.country = country;
            info.time = time;
            info.price = price;
            info.ruleId = ruleId;
            info.scene = scene;
            return info;
        }

        /** A host of the push board. */
        public static Info buildFairyBoardInfo(long uid, com.talrilor.live.data.source.http.response.FairyBoardResponseData.FairyBoardResponse host, String scene) {
            Info info = new Info();
            info.uid = uid;
            info.anchorId = host.getUid();
            // Unlike the other two factories, this one takes the time itself, in milliseconds, at
            // the moment the Info is built.
            info.time = System.currentTimeMillis();
            info.scene = scene;
            return info;
        }
    }
}
