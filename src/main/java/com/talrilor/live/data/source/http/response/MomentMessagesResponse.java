package com.talrilor.live.data.source.http.response;

import java.util.List;

/** The likes and comments others left on the user's moments, newest first. */
public class MomentMessagesResponse {
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    /** One like (type 0) or comment (type 1, with its content) by a user (uid, name, avatar) and the moment it is on. */
    public static class Message extends MomentsLikesResponse.Like {
        public static final int TYPE_LIKE = 0;

        private int type;
        private String content;
        private long createTime;
        private MomentsListResponse.Moment moment;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public MomentsListResponse.Moment getMoment() {
            return moment;
        }
    }
}
