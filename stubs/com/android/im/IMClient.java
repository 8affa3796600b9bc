// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im;

import android.os.Handler;
import android.os.Looper;

import com.android.im.model.IMUser;
import com.android.im.model.imstatus.SubOnlineStatusInfo;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallConnectInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallErrorInfo;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallPreparedInfo;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.CmdType;
import com.android.im.model.message.ConvType;
import com.android.im.model.message.RelationType;
import com.android.im.model.message.TalkType;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.newmsg.MsgMediaCallEntity;
import com.android.im.model.notify.FaceDiscoverInfo;
import com.android.im.model.newmsg.MsgSenderInfo;
import com.android.im.model.newmsg.MsgTextEntity;
import com.android.im.model.notify.SingleNotifyInfo;
import com.cloud.im.proto.PbFrame;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;

/**
 * STAND-IN for the IM SDK's client: there is no IM server, an in-process fake peer answers.
 * <ul>
 * <li>{@link #login} connects as a user; messages per conversation, conversations and contacts
 * are kept in memory for the process (a new uid starts empty).</li>
 * <li>{@link #send} stores the message as SENDING and acks SEND_SUCC (SEND_FAIL when logged out)
 * {@link #ACK_DELAY_MS} later on the main thread; a sent gift is also confirmed with
 * {@code onCommand(GIFT_SENT_SUCCESS, msgId)}.</li>
 * <li>Incoming messages, typing, notices and media-call answers reach the {@link Listener}s on the
 * main thread. Incoming messages raise the conversation's unread count unless it is the
 * {@link #setCurrentChat current chat}; typing is only passed on from the current chat's peer.</li>
 * <li>Media calls: a MEDIA_CALL frame is answered after {@link #PEER_DELAY_MS} as
 * {@link #peerAnswer} says (prepared + accepted by default), or refused for balance when the
 * caller's balance pays no minute; each {@link #requestPermission} with the paid-minute times.
 * Balances belong to the app's backend ({@link #serverUrl}): it takes each started paid minute
 * of a paid call from the caller's gold and tells how many minutes the gold pays. Sending a
 * media-call END/CANCEL/DECLINE message ends the call (a cancelled call is not answered);
 * {@link #peerHangUp} ends it from the peer's side.</li>
 * <li>Test hooks: {@link #deliver}, {@link #peerSend}, {@link #peerTyping}, {@link #peerOfficial},
 * {@link #peerNotice}, {@link #peerHangUp}, {@link #autoReply}, {@link #peerAnswer}.</li>
 * </ul>
 */
public class IMClient {
    /** The uid of the official account; its conversation is OFFICIAL. */
    public static final long OFFICIAL_UID = 10000L;
    public static final long ACK_DELAY_MS = 300L, PEER_DELAY_MS = 800L;
    /** One paid unit of a call. */
    public static final long MINUTE_MS = 60_000L;

    /** Everything the client reports; called on the main thread. */
    public interface Listener {
        default void onMessages(List<IMMessage> messages) {}

        default void onTyping(long fromUid) {}

        default void onSysNotify(List<SingleNotifyInfo> notices) {}

        default void onCommand(CmdType type, Object data) {}

        default void onOnlineStatus(ArrayList<SubOnlineStatusInfo> infos) {}

        default void onMediaCallPrepared(IMMediaCallPreparedInfo info) {}

        default void onMediaCallAccepted(IMMediaCallAcceptedInfo info) {}

        default void onMediaCallConnected(IMMediaCallConnectInfo info) {}

        default void onMediaCallPermission(IMMediaCallPermissionInfo info) {}

        default void onMediaCallFinished(IMMediaCallFinishInfo info) {}

        default void onMediaCallError(IMMediaCallErrorInfo info) {}

        default void onFaceDiscover(FaceDiscoverInfo info) {}
    }

    /** How the fake peer answers a call placed to it. */
    public enum PeerAnswer {ACCEPT, DECLINE, BUSY, NO_ANSWER}

    /** Result of one send; called on the main thread. */
    public interface AckCallback {
        void onAck(IMMessage message, ChatStatus status);
    }

    /** One conversation; convId is the peer's uid. last is null until a message is stored. */
    public static class Conv {
        public final long convId;
        public ConvType type;
        public int unread;
        /** True once the user has sent into it. */
        public boolean replied;
        public IMMessage last;

        Conv(long convId, ConvType type) {
            this.convId = convId;
            this.type = type;
        }
    }

    private static class Call {
        final long peer;
        final long startTime;

        Call(long peer, long startTime) {
            this.peer = peer;
            this.startTime = startTime;
        }
    }

    private static IMClient instance;

    /** Server time in ms (the app should set its server clock here). */
    public LongSupplier clock = System::currentTimeMillis;
    /** When set, the peer types and then answers each sent text with this text. */
    public volatile String autoReply;
    /** Free time of each call before billing starts. */
    public volatile long freeTimeMs;
    /** How the peer answers the next calls. */
    public volatile PeerAnswer peerAnswer = PeerAnswer.ACCEPT;
    /** The app backend's base URL, which owns the balances and bills the paid minutes. */
    public volatile String serverUrl;

    private final Executor billing = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, List<IMMessage>> messages = new HashMap<>();
    private final Map<Long, Conv> convs = new LinkedHashMap<>();
    private final Map<Long, IMUser> contacts = new HashMap<>();
    private final Map<String, Call> calls = new HashMap<>();
    private volatile IMUser user;
    private volatile long currentChat = -1;

    public static synchronized IMClient get() {
        if (instance == null) instance = new IMClient();
        return instance;
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    /** Connects as this user; a different uid than before starts with an empty store. */
    public synchronized void login(IMUser user) {
        if (this.user == null || this.user.getUid() != user.getUid()) clear();
        this.user = user;
        conv(OFFICIAL_UID, ConvType.OFFICIAL);
    }

    public synchronized void logout() {
        user = null;
        clear();
    }

    public IMUser getUser() {
        return user;
    }

    public boolean isConnected() {
        return user != null;
    }

    /** The conversation open on screen (-1 for none): it gets no unread count, and only its peer's typing is passed on. */
    public void setCurrentChat(long convId) {
        currentChat = convId;
    }

    // ---- sending ----

    /** Stores the message as SENDING and acks it later; ack may be null. */
    public void send(IMMessage msg, AckCallback ack) {
        msg.status = ChatStatus.SENDING;
        synchronized (this) {
            save(msg);
            Conv c = convs.get(msg.convId);
            c.replied = true;
            if (c.type == ConvType.GREET) c.type = ConvType.SINGLE;
            if (msg.extensionData instanceof MsgMediaCallEntity) calls.remove(((MsgMediaCallEntity) msg.extensionData).roomId);
        }
        boolean ok = isConnected();
        main.postDelayed(() -> {
            msg.status = ok ? ChatStatus.SEND_SUCC : ChatStatus.SEND_FAIL;
            if (ack != null) ack.onAck(msg, msg.status);
            if (!ok) return;
            if (msg.msgType == ChatType.GIFT) {
                for (Listener l : listeners) l.onCommand(CmdType.GIFT_SENT_SUCCESS, msg.msgId);
            }
            String reply = autoReply;
            if (reply != null && msg.msgType == ChatType.TEXT) {
                peerTyping(msg.convId);
                main.postDelayed(() -> peerSend(msg.convId, reply), PEER_DELAY_MS);
            }
        }, ACK_DELAY_MS);
    }

    /** The peer gets typing; the fake peer ignores it. */
    public void sendTyping(long toUid) {
    }

    /**
     * A command frame. MEDIA_CALL: the peer answers as {@link #peerAnswer} says, unless the
     * caller's balance pays no minute and there is no free time (INSUFFICIENT_BALANCE).
     * MEDIA_CALL_NTY_ACK (the user accepted the peer's call): connected. Both start the call's clock.
     */
    public void sendFrame(PbFrame.Frame frame) {
        // The fake peer needs no answer to a state update or a heart match like.
        if (frame.cmd == PbFrame.Cmd.HANDSHAKE_UPDATE || frame.cmd == PbFrame.Cmd.HEART_MATCH_LIKE || !isConnected()) return;
        Call call = new Call(frame.to, clock.getAsLong());
        synchronized (this) {
            calls.put(frame.roomId, call);
        }
        if (frame.cmd == PbFrame.Cmd.MEDIA_CALL) {
            billing.execute(() -> {
                boolean refused = freeTimeMs == 0 && paidMinutes(frame.roomId, call, 0) == 0;
                main.postDelayed(() -> answer(frame, call, refused), PEER_DELAY_MS);
            });
            return;
        }
        main.postDelayed(() -> {
            IMMediaCallConnectInfo connected = new IMMediaCallConnectInfo();
            connected.protoVersion = 3;
            connected.fromUin = frame.to;
            connected.roomId = frame.roomId;
            connected.source = frame.source;
            for (Listener l : listeners) l.onMediaCallConnected(connected);
        }, PEER_DELAY_MS);
    }

    /** The peer's answer to the call placed to it, unless the call was cancelled meanwhile. */
    private void answer(PbFrame.Frame frame, Call call, boolean refused) {
        synchronized (this) {
            if (calls.get(frame.roomId) != call) return;
        }
        PeerAnswer answer = peerAnswer;
        if (refused || answer == PeerAnswer.BUSY) {
            synchronized (this) {
                calls.remove(frame.roomId);
            }
            IMMediaCallErrorInfo error = IMMediaCallErrorInfo.newError(refused ? IMMediaCallError.INSUFFICIENT_BALANCE : IMMediaCallError.OTHER_BUSY, "");
            for (Listener l : listeners) l.onMediaCallError(error);
        } else if (answer == PeerAnswer.DECLINE) {
            peerFinish(frame.roomId, IMMediaCallMsgType.DECLINE_BY);
        } else if (answer == PeerAnswer.ACCEPT) {
            IMMediaCallPreparedInfo prepared = new IMMediaCallPreparedInfo();
            prepared.onlineStatus = 1;
            IMMediaCallAcceptedInfo accepted = new IMMediaCallAcceptedInfo();
            accepted.toUid = frame.from;
            accepted.protoVersion = 3;
            for (Listener l : listeners) l.onMediaCallPrepared(prepared);
            for (Listener l : listeners) l.onMediaCallAccepted(accepted);
        }
    }

    /**
     * Answers with the call's permission: billing starts after freeTimeMs, each started paid minute
     * is taken from the balance at the backend, and endTime is the end of the last minute the
     * balance pays (0 for a room that is no paid call); past it the error is MEDIA_CALL_END.
     * A room not seen before starts its clock now.
     */
    public void requestPermission(String roomId) {
        long now = clock.getAsLong();
        Call call;
        synchronized (this) {
            call = calls.get(roomId);
            if (call == null) calls.put(roomId, call = new Call(0, now));
        }
        long paidStart = call.startTime + freeTimeMs;
        int started = now < paidStart ? 0 : (int) ((now - paidStart) / MINUTE_MS) + 1;
        IMMediaCallPermissionInfo info = new IMMediaCallPermissionInfo();
        info.startTime = call.startTime;
        info.freeTime = freeTimeMs;
        info.perCallTime = MINUTE_MS;
        Call billed = call;
        billing.execute(() -> {
            int minutes = paidMinutes(roomId, billed, started);
            info.endTime = minutes < 0 ? 0 : paidStart + minutes * MINUTE_MS;
            info.leftTime = minutes < 0 ? -1 : Math.max(0, info.endTime - now);
            info.error = minutes >= 0 && now >= info.endTime ? IMMediaCallError.MEDIA_CALL_END : IMMediaCallError.UNKNOWN;
            main.post(() -> {
                for (Listener l : listeners) l.onMediaCallPermission(info);
            });
        });
    }

    /**
     * Asks the backend to take the call's started paid minutes from the caller's gold. Returns
     * the minutes the gold pays in all (paid and still payable), -1 for a room that is no paid
     * call, 0 when the backend cannot be asked.
     */
    private int paidMinutes(String roomId, Call call, int started) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "V1/call/minutes").openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("token", user.getToken());
            JsonObject body = new JsonObject();
            body.addProperty("roomId", roomId);
            body.addProperty("peer", call.peer);
            body.addProperty("started", started);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("data").get("minutes").getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Every asked user is reported online (type 1). */
    public void subscribeOnlineStatus(Iterable<? extends Long> uids) {
        ArrayList<SubOnlineStatusInfo> infos = new ArrayList<>();
        for (Long uid : uids) infos.add(new SubOnlineStatusInfo(uid, 1));
        main.post(() -> {
            for (Listener l : listeners) l.onOnlineStatus(infos);
        });
    }

    // ---- the store ----

    /** Stores the message in its conversation (replacing one with the same msgId) without sending it. */
    public synchronized void save(IMMessage msg) {
        Conv c = conv(msg.convId, msg.direction == ChatDirection.RECV ? ConvType.GREET : ConvType.SINGLE);
        List<IMMessage> list = messages.computeIfAbsent(msg.convId, k -> new ArrayList<>());
        int i = 0;
        while (i < list.size() && !list.get(i).msgId.equals(msg.msgId)) i++;
        if (i < list.size()) list.set(i, msg);
        else list.add(msg);
        if (c.last == null || c.last.msgId.equals(msg.msgId) || c.last.timestamp <= msg.timestamp) c.last = msg;
    }

    /** Up to limit messages of the conversation older than beforeTs (the newest when 0), oldest first, in a new list. */
    public synchronized List<IMMessage> messages(long convId, long beforeTs, int limit) {
        List<IMMessage> out = new ArrayList<>();
        List<IMMessage> list = messages.getOrDefault(convId, Collections.emptyList());
        for (int i = list.size() - 1; i >= 0 && out.size() < limit; i--) {
            if (beforeTs <= 0 || list.get(i).timestamp < beforeTs) out.add(0, list.get(i));
        }
        return out;
    }

    /** All conversations, the latest first. */
    public synchronized List<Conv> conversations() {
        List<Conv> out = new ArrayList<>(convs.values());
        out.sort((a, b) -> Long.compare(b.last == null ? 0 : b.last.timestamp, a.last == null ? 0 : a.last.timestamp));
        return out;
    }

    /** The conversation, or null. */
    public synchronized Conv conversation(long convId) {
        return convs.get(convId);
    }

    public synchronized void setUnread(long convId, int unread) {
        Conv c = convs.get(convId);
        if (c != null) c.unread = unread;
    }

    public synchronized int totalUnread() {
        int n = 0;
        for (Conv c : convs.values()) n += c.unread;
        return n;
    }

    /** Removes the conversation and its messages. */
    public synchronized void deleteConversation(long convId) {
        convs.remove(convId);
        messages.remove(convId);
    }

    /** The stored contact, or null. */
    public synchronized IMUser contact(long uid) {
        return contacts.get(uid);
    }

    public synchronized void putContact(IMUser u) {
        contacts.put(u.getUid(), u);
    }

    public synchronized void removeContact(long uid) {
        contacts.remove(uid);
    }

    // ---- the fake peer (also test hooks) ----

    /**
     * An incoming message: made RECV and RECV_UNREADED in the sender's conversation, stored, counted
     * unread unless that is the current chat, and its sender kept as a contact; then delivered.
     */
    public void deliver(IMMessage msg) {
        msg.direction = ChatDirection.RECV;
        msg.status = ChatStatus.RECV_UNREADED;
        msg.convId = msg.fromId;
        synchronized (this) {
            save(msg);
            if (msg.convId != currentChat) convs.get(msg.convId).unread++;
            if (msg.fromId != OFFICIAL_UID && !contacts.containsKey(msg.fromId)) contacts.put(msg.fromId, IMUser.parseFromMessage(msg));
        }
        List<IMMessage> batch = Collections.singletonList(msg);
        main.post(() -> {
            for (Listener l : listeners) l.onMessages(batch);
        });
    }

    /** The peer sends a text; its profile comes from the contacts when known. */
    public void peerSend(long peerUid, String text) {
        IMMessage m = incoming(peerUid, ChatType.TEXT, text);
        m.extensionData = new MsgTextEntity(text);
        deliver(m);
    }

    /** The peer types; passed on only when the peer's conversation is the current chat. */
    public void peerTyping(long peerUid) {
        main.post(() -> {
            if (peerUid != currentChat) return;
            for (Listener l : listeners) l.onTyping(peerUid);
        });
    }

    /** The official account sends a GUIDANCE message carrying the guide (type, text, link, extra...). */
    public void peerOfficial(MsgGuideEntity guide) {
        IMMessage m = incoming(OFFICIAL_UID, ChatType.GUIDANCE, guide.text);
        m.extensionData = guide;
        deliver(m);
    }

    /** A system notice (live report guide, violation warning...). */
    public void peerNotice(SingleNotifyInfo notice) {
        List<SingleNotifyInfo> batch = Collections.singletonList(notice);
        main.post(() -> {
            for (Listener l : listeners) l.onSysNotify(batch);
        });
    }

    /** The peer hangs up the call in this room: its billing stops and END is reported. */
    public void peerHangUp(String roomId) {
        peerFinish(roomId, IMMediaCallMsgType.END);
    }

    private void peerFinish(String roomId, IMMediaCallMsgType type) {
        Call call;
        synchronized (this) {
            call = calls.remove(roomId);
        }
        if (call == null) return;
        IMMediaCallFinishInfo info = new IMMediaCallFinishInfo();
        info.fromUid = info.peerUid = call.peer;
        info.msgType = type;
        main.post(() -> {
            for (Listener l : listeners) l.onMediaCallFinished(info);
        });
    }

    private IMMessage incoming(long from, ChatType type, String content) {
        IMUser peer = contact(from);
        IMMessage m = new IMMessage();
        m.msgId = UUID.randomUUID().toString();
        m.fromId = from;
        m.fromNick = peer != null ? peer.getNickname() : from == OFFICIAL_UID ? "Official" : "User " + from;
        m.avater = peer != null ? peer.getAvatar() : null;
        m.timestamp = clock.getAsLong();
        m.msgType = type;
        m.content = content;
        m.relationType = RelationType.NORMAL;
        m.talkType = TalkType.C2CTalk;
        m.senderInfo = new MsgSenderInfo();
        if (peer != null) {
            m.senderInfo.gender = peer.getGender();
            m.senderInfo.age = peer.getAge();
            m.senderInfo.country = peer.getCountry();
            m.senderInfo.countryIcon = peer.getCountryIcon();
        }
        return m;
    }

    private Conv conv(long convId, ConvType type) {
        Conv c = convs.get(convId);
        if (c == null) convs.put(convId, c = new Conv(convId, convId == OFFICIAL_UID ? ConvType.OFFICIAL : type));
        return c;
    }

    private void clear() {
        messages.clear();
        convs.clear();
        contacts.clear();
        calls.clear();
    }

    // Face notices.

    /** The own camera's face state for the peer of a call; the fake peer ignores it. */
    public void sendFaceDiscover(long toUid, String roomId, boolean faceDiscover) {
    }

    /** The peer of the call in this room reports whether its camera sees a face. */
    public void peerFaceDiscover(String roomId, boolean faceDiscover) {
        Call call;
        synchronized (this) {
            call = calls.get(roomId);
        }
        if (call == null) return;
        FaceDiscoverInfo info = new FaceDiscoverInfo();
        info.roomId = roomId;
        info.uid = call.peer;
        info.faceDiscover = faceDiscover;
        main.post(() -> {
            for (Listener l : listeners) l.onFaceDiscover(info);
        });
    }
}
