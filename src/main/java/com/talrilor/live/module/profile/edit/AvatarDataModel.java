package com.talrilor.live.module.profile.edit;

import android.text.TextUtils;

import java.util.Comparator;

/** One slot of the photo grid: the avatar (slot 0) or a photo; an empty slot has no url. */
public class AvatarDataModel {

    /** The photo's id on the server; 0 for the avatar and for empty slots. */
    private long id;
    private String url;
    /** The place in the grid: 0 for the avatar, photos from 1. */
    private int order;
    /** True while an upload or delete of this slot is under way. */
    private boolean upload;

    public AvatarDataModel(long id, String url, int order) {
        this.id = id;
        this.url = url;
        this.order = order;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    /** Filled slots first, by order; empty slots after them. */
    public static class AvatarOrderComparator implements Comparator<AvatarDataModel> {
        @Override
        public int compare(AvatarDataModel a, AvatarDataModel b) {
            boolean aEmpty = TextUtils.isEmpty(a.url);
            boolean bEmpty = TextUtils.isEmpty(b.url);
            if (aEmpty != bEmpty) {
                return aEmpty ? 1 : -1;
            }
            return Integer.compare(a.order, b.order);
        }
    }
}
