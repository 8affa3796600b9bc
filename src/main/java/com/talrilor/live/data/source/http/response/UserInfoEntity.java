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

    /** The diamond balance. */
    private int gold;
    // Birthday, bio, gold, interests and photos.

    /** "yyyy-MM-dd". */
    private String birthday;
    private String introduce;
    private ArrayList<Interest> interests;
    private ArrayList<Photo> photos;

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getGold() {
        return gold;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** The user's interests; never null, and changes to the list stay with this user. */
    public ArrayList<Interest> getInterests() {
        if (interests == null) {
            interests = new ArrayList<>();
        }
        return interests;
    }

    /** The photos besides the avatar; never null. */
    public ArrayList<Photo> getPhotos() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    /** An interest tag: its id in the app's list, its name and its text colour ("#RRGGBB"). */
    public static class Interest {
        private int id;
        private String name;
        private String color;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /** A profile photo; order places it in the grid (the avatar comes first). */
    public static class Photo {
        private long id;
        private String url;
        private int order;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public int getOrder() {
            return order;
        }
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
