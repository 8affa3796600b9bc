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

    // --- moments area ---
    private int gold;

    public int getGold() {
        return gold;
    }

    /** A picture of the user's (or of a moment being written); id -100 marks the add tile. */
    public static class Image implements java.io.Serializable {
        private long id;
        private String image;

        public Image(long id, String image) {
            this.id = id;
            this.image = image;
        }

        public long getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }

    /** A video with its preview picture; id -1 means its thumbnail is still to be taken. */
    public static class Video implements java.io.Serializable {
        private long id;
        private String videoUrl;
        private String previewImageUrl;

        public Video(long id, String videoUrl) {
            this.id = id;
            this.videoUrl = videoUrl;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPreviewImageUrl() {
            return previewImageUrl;
        }
    }
}
