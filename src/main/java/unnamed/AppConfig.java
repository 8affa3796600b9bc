package unnamed;

import androidx.annotation.NonNull;

public class AppConfig {

    public static class Builder {
        public String appId;
        public String userId;
        public String securityToken;


        public Builder(@NonNull String appId) {
            // appId is trimmed here, while the constructors store it exactly as given.
            this.appId = StringUtils.trim(appId);
        }


        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }

    /**
     * Holder for an app id string associated with the current session.
     */
    public final String appId;

    /**
     * Holder for a user id string associated with the current session.
     */
    public String userId;

    /**
     * Holder for an security token string associated with the current session.
     */
    public final String securityToken;

    /**
     * An {@link AppConfig} instance with empty {@link AppConfig#appId} and {@link AppConfig#userId} values.
     */
    public static AppConfig EMPTY = new AppConfig("", "", null);

    /**
     * Constructor. The security token is not stored and stays null.
     *
     * @param appId         the app id string associate with the current session
     * @param userId        the user id string associate with the current session
     */
    public AppConfig(String appId, String userId, String securityToken) {
        this.appId = appId;
        this.userId = userId;
        this.securityToken = null;
    }


    /**
     * Stringifies the app id and user id strings.
     */
    @Override
    public String toString() {
        // A null or empty user id or token prints as "N/A". appId is printed unchanged, even when
        // null.
        return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s", appId,
                StringUtils.notNullNorEmpty(userId) ? userId : "N/A",
                StringUtils.notNullNorEmpty(securityToken) ? securityToken : "N/A");
    }

    /**
     * Takes the builder's fields as they are, including the appId trimmed by the builder.
     */
    public AppConfig(Builder builder) {
        this.appId = builder.appId;
        this.userId = builder.userId;
        this.securityToken = builder.securityToken;
    }

}
