package unnamed;

import java.util.UUID;

/** Local ids of outgoing IM messages. */
public final class MsgIdGenerator {
    private MsgIdGenerator() {
    }

    public static String createMsgId() {
        return UUID.randomUUID().toString();
    }
}
