package com.talrilor.live.data.source.http.response;

/** Where an uploaded file can now be read. */
public class UploadResponse {

    private String url;

    public String getUrl() {
        return url;
    }
}
