package com.talrilor.live.data.source.http;

/** Codes shared with the backend. */
public final class ServerProtocol {

    private ServerProtocol() {
    }

    /**
     * Where a video call comes from; source is the code the server and the IM call frames carry
     * (1 a plain call, 2 from a chat, 3 from a host's page, 4 a random match, 5 from moments,
     * 6 a simulated incoming call).
     */
    public enum LiveVideoType {
        MEDIA_CALL_NORMAL(1),
        MEDIA_CALL_CHAT(2),
        MEDIA_CALL_GIRL(3),
        MEDIA_CALL_MATCH(4),
        MEDIA_CALL_MOMENTS(5),
        MEDIA_CALL_SIMULATION(6);

        public final int source;

        LiveVideoType(int source) {
            this.source = source;
        }

        /** The type of a source code; an unknown code is a plain call. */
        public static LiveVideoType valueOf(int source) {
            for (LiveVideoType type : values()) {
                if (type.source == source) {
                    return type;
                }
            }
            return MEDIA_CALL_NORMAL;
        }
    }
}
