// Stand-in for the Fyber SDK's request errors.
package com.fyber.requesters;

/**
 * Holds only one constant; the SDK's enum has many more.
 */
public enum RequestError {
    DEVICE_NOT_SUPPORTED("Only devices running Android API level 10 and above are supported");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
