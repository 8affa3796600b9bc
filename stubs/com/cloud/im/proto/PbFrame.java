// Stands in for the IM SDK's protocol classes (com.cloud.im.proto), which cannot be had.
package com.cloud.im.proto;

import com.android.im.model.mediacall.IMMediaCallType;

public final class PbFrame {
    private PbFrame() {
    }

    /** What a frame asks of the server. */
    public enum Cmd {
        /** Start a media call to {@code to}. */
        MEDIA_CALL,
        /** Accept the media call {@code to} placed. */
        MEDIA_CALL_NTY_ACK,
        /** Client state changed (e.g. app foreground). */
        HANDSHAKE_UPDATE,
        /** How a heart match with {@code to} went; {@code source} carries the like (0/1 one side, 2 both). */
        HEART_MATCH_LIKE
    }

    /** One command frame from this client. */
    public static class Frame {
        public final Cmd cmd;
        public final long from, to;
        public final String msgId;
        public String roomId, traceId;
        public IMMediaCallType callType;
        public int userType, source;

        public Frame(Cmd cmd, long from, long to, String msgId) {
            this.cmd = cmd;
            this.from = from;
            this.to = to;
            this.msgId = msgId;
        }
    }
}
