package com.talrilor.live.data.source.http.response;

/** The signed-in user's own data. */
public class UserInfoEntity extends BaseUserInfoEntity {

    private String name;
    private int gender;

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }
}
