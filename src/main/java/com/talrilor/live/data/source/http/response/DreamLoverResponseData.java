package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;

/** A page of dream-lover hosts; offset is where the next page starts, an empty list ends paging. */
public class DreamLoverResponseData {

    private int offset;
    private ArrayList<DreamLoverResponse> list;

    public int getOffset() {
        return offset;
    }

    public ArrayList<DreamLoverResponse> getList() {
        return list;
    }

    /** One host of the list. */
    public static class DreamLoverResponse {

        // --- live area ---
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
