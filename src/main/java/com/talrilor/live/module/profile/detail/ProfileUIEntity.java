package com.talrilor.live.module.profile.detail;

/** One page of a profile's media: a video (url) with its cover, or a picture (empty url). */
public class ProfileUIEntity {

    private final String url;
    private final String cover;

    protected ProfileUIEntity(String url, String cover) {
        this.url = url;
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public static class Video extends ProfileUIEntity {
        public Video(String url, String cover) {
            super(url, cover);
        }
    }
}
