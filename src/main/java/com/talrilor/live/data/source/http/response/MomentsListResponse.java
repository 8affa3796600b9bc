package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;

/** A page of moments, the newest first. */
public class MomentsListResponse {

    private ArrayList<Moment> list;

    public ArrayList<Moment> getList() {
        return list;
    }

    public static class Moment {
        private long id;
        private long uid;
        private String avatar;
        private long createTime;

        public long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
