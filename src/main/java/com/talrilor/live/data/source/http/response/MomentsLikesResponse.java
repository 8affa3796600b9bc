package com.talrilor.live.data.source.http.response;

import com.talrilor.live.data.source.local.LocalDataSourceImpl;

import java.util.List;

/** A moment's likers, newest first. */
public class MomentsLikesResponse {
    private List<Like> list;

    public List<Like> getList() {
        return list;
    }

    public static class Like {
        private long uid;
        private String name;
        private String avatar;

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        /** The signed-in user as a liker, for showing a like before the list is fetched again. */
        public static Like createFromMe() {
            UserInfoEntity me = LocalDataSourceImpl.getInstance().getUserInfo();
            Like like = new Like();
            if (me != null) {
                like.uid = me.getUid();
                like.name = me.getName();
                like.avatar = me.getAvatar();
            }
            return like;
        }
    }
}
