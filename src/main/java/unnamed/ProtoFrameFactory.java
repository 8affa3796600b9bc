package unnamed;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallType;
import com.cloud.im.proto.PbFrame;

/** Builds the IM command frames of media calls and handshake updates. */
public final class ProtoFrameFactory {
    private ProtoFrameFactory() {
    }

    /** A call from the user to uid to, in the given room. */
    public static PbFrame.Frame createMediaCallFrame(IMUser from, long to, int userType, String msgId, String roomId,
                                                     IMMediaCallType type, int fk, String traceId) {
        PbFrame.Frame frame = new PbFrame.Frame(PbFrame.Cmd.MEDIA_CALL, from.getUid(), to, msgId);
        frame.userType = userType;
        frame.roomId = roomId;
        frame.callType = type;
        frame.source = fk;
        frame.traceId = traceId;
        return frame;
    }

    /** Accepts the call of uid to in the given room. */
    public static PbFrame.Frame createMediaCallNtyAck(long from, long to, String msgId, String roomId, IMMediaCallType type, int fk) {
        PbFrame.Frame frame = new PbFrame.Frame(PbFrame.Cmd.MEDIA_CALL_NTY_ACK, from, to, msgId);
        frame.roomId = roomId;
        frame.callType = type;
        frame.source = fk;
        return frame;
    }

    public static PbFrame.Frame createHandshakeUpdateFrame(HandshakeProto.Handshake handshake) {
        PbFrame.Frame frame = new PbFrame.Frame(PbFrame.Cmd.HANDSHAKE_UPDATE, 0, 0, MsgIdGenerator.createMsgId());
        frame.traceId = handshake.toString();
        return frame;
    }
}
