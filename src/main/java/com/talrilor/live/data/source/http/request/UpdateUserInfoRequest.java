package com.talrilor.live.data.source.http.request;

import java.util.List;

/** Changes to the user's profile; only the fields that were set are sent. */
public class UpdateUserInfoRequest {

    private String translateLanguage;
    private List<String> adeptLanguage;

    public static class Builder {
        private final UpdateUserInfoRequest request = new UpdateUserInfoRequest();

        public Builder setTranslateLanguage(String translateLanguage) {
            request.translateLanguage = translateLanguage;
            return this;
        }

        public Builder setAdeptLanguage(List<String> adeptLanguage) {
            request.adeptLanguage = adeptLanguage;
            return this;
        }

        public UpdateUserInfoRequest build() {
            return request;
        }
    }
}
