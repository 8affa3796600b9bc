// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgSenderInfo;

import java.io.Serializable;

/** A chat user. Serializable only: it goes into Intent extras, where Parcelable too would be ambiguous. */
public class IMUser implements Serializable {
    private final long uid;
    private final String nickname, avatar, country, countryIcon, token;
    private int gender;
    private final int age, userType;
    private final boolean vip;

    public IMUser(long uid, String nickname, String avatar, int gender, int age, String country,
                  String countryIcon, int userType, boolean vip, String token) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.countryIcon = countryIcon;
        this.userType = userType;
        this.vip = vip;
        this.token = token;
    }

    /** The sender of the message, from its sender fields and sender info. */
    public static IMUser parseFromMessage(IMMessage m) {
        MsgSenderInfo s = m.senderInfo != null ? m.senderInfo : new MsgSenderInfo();
        return new IMUser(m.fromId, m.fromNick, m.avater, s.gender, s.age, s.country, s.countryIcon, 0, false, null);
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isVip() {
        return vip;
    }

    public String getToken() {
        return token;
    }
}
