package com.talrilor.live.data.source.http.response;

/** The answer of a sign-in: the session token, the user and the user's config. */
public class LoginResponse {

    private String token;
    private UserInfoEntity userInfo;
    private UserConfigResponse userConfig;

    public String getToken() {
        return token;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public UserConfigResponse getUserConfig() {
        return userConfig;
    }
}
