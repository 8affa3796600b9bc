/*
 * Builds a partial profile update. Each Builder setter writes one field of a single request
 * object, and build returns that object. Fields never set stay null, and Gson leaves null fields
 * out of the JSON by default, which is how untouched fields stay out of the request.
 */
package com.talrilor.live.data.source.http.request;

import java.util.List;

/** Changes to the user's profile; only the fields that were set are sent. */
public class UpdateUserInfoRequest {

    private String translateLanguage;
    /**
     * An empty list is not null, so it is sent as [] and counts as a value that was set.
     */
    private List<String> adeptLanguage;
    private String name;
    private String introduce;
    private String avatar;
    /** Interest ids from the app's list. */
    private List<Integer> interests;

    public static class Builder {
        /**
         * The builder writes straight into this one instance, so a setter called after build()
         * still changes the request already returned, and calling build twice gives the same
         * object.
         */
        private final UpdateUserInfoRequest request = new UpdateUserInfoRequest();

        public Builder setTranslateLanguage(String translateLanguage) {
            request.translateLanguage = translateLanguage;
            return this;
        }

        public Builder setAdeptLanguage(List<String> adeptLanguage) {
            request.adeptLanguage = adeptLanguage;
            return this;
        }

        public Builder setName(String name) {
            request.name = name;
            return this;
        }

        public Builder setIntroduce(String introduce) {
            request.introduce = introduce;
            return this;
        }

        public Builder setAvatar(String avatar) {
            request.avatar = avatar;
            return this;
        }

        public Builder setInterests(List<Integer> interests) {
            request.interests = interests;
            return this;
        }

        public UpdateUserInfoRequest build() {
            return request;
        }
    }
}
