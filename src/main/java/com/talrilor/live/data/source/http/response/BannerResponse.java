/*
 * Holds the banner list parsed from JSON. Each Data entry carries an id, a location code, an
 * image, a title and a jump link.
 */
package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;

/** The server's banners; location names the screen each one is for (1 the message page). */
public class BannerResponse {

    /**
     * Null when the JSON has no list field, so callers must check it before iterating.
     */
    private ArrayList<Data> list;

    public ArrayList<Data> getList() {
        return list;
    }

    public static class Data {
        private long id;
        private int location;
        private String image;
        private String title;
        private String jumpLink;

        public long getId() {
            return id;
        }

        /**
         * Screens filter banners by comparing this code with their own.
         */
        public int getLocation() {
            return location;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpLink() {
            return jumpLink;
        }
    }
}
