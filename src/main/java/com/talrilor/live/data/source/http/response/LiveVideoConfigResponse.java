package com.talrilor.live.data.source.http.response;

/** Settings of one live call: whether and how to record it. */
public class LiveVideoConfigResponse {
    private VideoRecord videoRecord;

    public VideoRecord getVideoRecord() {
        return videoRecord;
    }

    public static class VideoRecord {
        private boolean enable;
        /** Seconds between recorded frames. */
        private int interval;

        public boolean isEnable() {
            return enable;
        }

        public int getInterval() {
            return interval;
        }
    }
}
