package unnamed;

import java.util.UUID;

/** Ids of outgoing messages and frames. */
public final class MsgIdGenerator {
    private MsgIdGenerator() {
    }

    public static String createMsgId() {
        return UUID.randomUUID().toString();
    }
}
