// Stands in for the IM SDK's protocol classes (com.cloud.im.proto), which cannot be had.
package com.cloud.im.proto;

public final class PbOnlineStatus {
    private PbOnlineStatus() {
    }

    /** RENEW subscribes afresh, RESTART re-subscribes after a reconnect. */
    public enum SubOnlineStatusType {
        RENEW, RESTART
    }
}
