/*
 * Holds a page of moments from the server together with the list's total. Each Moment is also a
 * Room entity stored in the user_moment table, and StringListConverter turns its string lists into
 * columns. Natural ordering uses createTime only, while localTime is a separate value used to
 * order the stored rows.
 */
package com.talrilor.live.data.source.http.response;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.talrilor.live.data.db.converter.StringListConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A page of moments and the total the list has. */
public class MomentsListResponse {
    /**
     * getList returns this field as it is, so it is null when the answer had no list.
     */
    private ArrayList<Moment> list;
    private int total;

    public ArrayList<Moment> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One moment: its author, text and media, and its counts. Also the row of the feed's local
     * table; localTime orders that table (newest first). Natural order is newest createTime first.
     */
    @Entity(tableName = "user_moment")
    @TypeConverters(StringListConverter.class)
    public static class Moment implements Serializable, Comparable<Moment> {
        /**
         * As the primary key, the id means that storing a moment whose id is already in the table
         * clashes with that row.
         */
        @PrimaryKey
        private long id;
        private long uid;
        private String name;
        private String avatar;
        private String country;
        private String birthday;
        private String text;
        /**
         * Room cannot store a List<String> column by itself; this list and images go through
         * StringListConverter.
         */
        private List<String> momentTags;
        /** 0 text only, 1 pictures, 2 a video. */
        private int momentType;
        private int eventType;
        private List<String> images;
        private String video;
        private boolean like;
        private long likeCount;
        private long commentCount;
        private long createTime;
        private long localTime;
        /** Reported in a feed exposure already; not stored. */
        @Ignore
        private transient boolean exposure;

        public long getId() {
            return id;
        }

        /**
         * Room fills the private fields of a row it reads through these setters.
         */
        public void setId(long id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<String> getMomentTags() {
            return momentTags;
        }

        public void setMomentTags(List<String> momentTags) {
            this.momentTags = momentTags;
        }

        public int getMomentType() {
            return momentType;
        }

        public void setMomentType(int momentType) {
            this.momentType = momentType;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public long getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(long commentCount) {
            this.commentCount = commentCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getLocalTime() {
            return localTime;
        }

        public void setLocalTime(long localTime) {
            this.localTime = localTime;
        }

        public boolean isExposure() {
            return exposure;
        }

        public void setExposure(boolean exposure) {
            this.exposure = exposure;
        }

        @Override
        public int compareTo(@NonNull Moment o) {
            // The arguments are swapped so that a larger createTime sorts first; for example,
            // times 100 and 200 sort as 200, 100. Equal times compare as 0, so a stable sort keeps
            // their order, and Long.compare avoids the overflow a subtraction could give.
            return Long.compare(o.createTime, createTime);
        }
    }
}
