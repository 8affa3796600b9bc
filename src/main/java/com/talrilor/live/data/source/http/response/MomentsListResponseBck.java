/*
 * Holds the older moments answer: a list of moments that carry only an id, the author's uid, text
 * and creation time. All fields are read-only through getters.
 */
package com.talrilor.live.data.source.http.response;

import java.io.Serializable;
import java.util.List;

/** The older moments list ("V1" moments), kept by the legacy MomentsViewModel. */
public class MomentsListResponseBck {
    private List<Moment> list;

    /**
     * Returned as it is; null when the answer had no list.
     */
    public List<Moment> getList() {
        return list;
    }

    public static class Moment implements Serializable {
        private long id;
        private long uid;
        private String text;
        private long createTime;

        public long getId() {
            return id;
        }

        public long getUid() {
            return uid;
        }

        public String getText() {
            return text;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
