package com.talrilor.live.data.source.http.response;

import java.util.ArrayList;

/** The signed-in user's own data. */
public class UserInfoEntity extends BaseUserInfoEntity {

    private String name;
    private int gender;
    private String country;
    /** 1 for a VIP. */
    private int isVip;
    /** How the account signs in (the server's value, passed on to analytics as it is). */
    private Object accountType;
    private Language translateLanguage;
    private ArrayList<Language> adeptLanguages;

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public int getIsVip() {
        return isVip;
    }

    public Object getAccountType() {
        return accountType;
    }

    public Language getTranslateLanguage() {
        return translateLanguage;
    }

    public void setTranslateLanguage(Language translateLanguage) {
        this.translateLanguage = translateLanguage;
    }

    public ArrayList<Language> getAdeptLanguages() {
        return adeptLanguages;
    }

    public void setAdeptLanguages(ArrayList<Language> adeptLanguages) {
        this.adeptLanguages = adeptLanguages;
    }

    /** A language by its BCP-47 code, with its display name. */
    public static class Language {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    // ---- message area ----

    /** The diamond balance. */
    private int gold;

    public int getGold() {
        return gold;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
