package com.talrilor.live.data.source.http.response;

/** Promotion banners. */
public class BannerResponse {

    /** One banner: its image, the page (location) it shows on, and the link a tap opens. */
    public static class Data {
        private long id;
        private int location;
        private String image;
        private String jumpLink;
        private String title;

        public long getId() {
            return id;
        }

        public int getLocation() {
            return location;
        }

        public String getImage() {
            return image;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getTitle() {
            return title;
        }
    }
}
