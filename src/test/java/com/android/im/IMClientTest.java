/*
 * Robolectric tests of IMClient that drive the main looper by hand. One test sends a text and
 * checks the delayed ack, then checks an incoming peer message and the unread counts. The other
 * places a video call and checks that it is accepted. It then checks a permission answer computed
 * from a fake clock and the free time, and that the peer's hang-up is reported only once. loggedIn
 * records every listener event into one list in arrival order, so the tests read events by
 * position.
 */
package com.android.im;

import static org.junit.Assert.assertEquals;

import com.android.im.model.IMUser;
import com.android.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.android.im.model.mediacall.IMMediaCallError;
import com.android.im.model.mediacall.IMMediaCallFinishInfo;
import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallPermissionInfo;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.cloud.im.proto.PbFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IMClientTest {
    /**
     * ME is the signed-in account and PEER the contact, and PEER also serves as the conversation
     * id.
     */
    private static final long ME = 1L, PEER = 2L;

    private final IMClient client = new IMClient();
    private final List<Object> events = new ArrayList<>();

    /**
     * Call this once at the start of a test, since it adds a new listener each time it is called.
     */
    private IMClient loggedIn() {
        client.login(new IMUser(ME, "me", null, 1, 20, "US", null, 0, false, "t"));
        client.putContact(new IMUser(PEER, "peer", "a.png", 2, 22, "IN", null, 1, false, null));
        client.addListener(new IMClient.Listener() {
            @Override
            public void onMessages(List<IMMessage> messages) {
                events.addAll(messages);
            }

            @Override
            public void onMediaCallAccepted(IMMediaCallAcceptedInfo info) {
                events.add(info);
            }

            @Override
            public void onMediaCallPermission(IMMediaCallPermissionInfo info) {
                events.add(info);
            }

            @Override
            public void onMediaCallFinished(IMMediaCallFinishInfo info) {
                events.add(info);
            }
        });
        return client;
    }

    /**
     * This advances the paused main looper by ms, running every task posted with a delay up to
     * that point.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void sentMessageIsAckedAndIncomingOneIsDelivered() {
        loggedIn();
        IMMessage out = new IMMessage();
        out.msgId = "m1";
        out.fromId = ME;
        out.convId = PEER;
        out.msgType = ChatType.TEXT;
        out.direction = ChatDirection.SEND;
        out.timestamp = 1;
        List<ChatStatus> acks = new ArrayList<>();
        client.send(out, (m, status) -> acks.add(status));
        // Right after send, the stored message is still SENDING and the callback hasn't run,
        // because the ack is posted ACK_DELAY_MS later.
        assertEquals(ChatStatus.SENDING, client.messages(PEER, 0, 20).get(0).status);
        assertEquals(0, acks.size());

        idle(IMClient.ACK_DELAY_MS);
        assertEquals(List.of(ChatStatus.SEND_SUCC), acks);
        assertEquals(ChatStatus.SEND_SUCC, client.messages(PEER, 0, 20).get(0).status);

        client.peerSend(PEER, "hello");
        // Zero time is enough here, because the delivery is already due and only needs the looper
        // to run it.
        idle(0);
        IMMessage in = (IMMessage) events.get(0);
        assertEquals(ChatDirection.RECV, in.direction);
        assertEquals(ChatStatus.RECV_UNREADED, in.status);
        assertEquals(PEER, in.convId);
        assertEquals("peer", in.fromNick);
        assertEquals("hello", in.content);
        // The conversation holds two messages, the sent one and the received one, but only the
        // received one counts as unread.
        assertEquals(2, client.messages(PEER, 0, 20).size());
        assertEquals(1, client.conversation(PEER).unread);
        assertEquals(1, client.totalUnread());
    }

    /** Runs the main looper until the billing thread's answer arrived (the list has n events). */
    private void awaitEvents(int n) throws InterruptedException {
        // Up to 250 rounds of 20 ms give about five seconds of real time for the billing thread to
        // answer. Each round also moves the looper by PEER_DELAY_MS so posted answers run, and the
        // loop stops early once events holds n entries.
        for (int i = 0; i < 250 && events.size() < n; i++) {
            Thread.sleep(20);
            idle(IMClient.PEER_DELAY_MS);
        }
    }

    @Test
    public void mediaCallIsAcceptedBilledAndHungUp() throws InterruptedException {
        loggedIn();
        // The clock is a one-element array so the lambda reads whatever value the test sets later.
        long[] now = {1_000_000L};
        client.clock = () -> now[0];
        client.freeTimeMs = 30_000L;
        PbFrame.Frame frame = new PbFrame.Frame(PbFrame.Cmd.MEDIA_CALL, ME, PEER, "f1");
        frame.roomId = "r1";
        frame.callType = IMMediaCallType.VIDEO;
        client.sendFrame(frame);
        awaitEvents(1);
        assertEquals(ME, ((IMMediaCallAcceptedInfo) events.get(0)).toUid);

        // With no backend to pay them, the call has no paid minute: it ends with its free time.
        now[0] += 60_000L;
        // Sixty seconds have passed against 30 s of free time. The answer's end is therefore start
        // plus free time (1,000,000 + 30,000 = 1,030,000), which is before now (1,060,000), hence
        // MEDIA_CALL_END.
        client.requestPermission("r1");
        awaitEvents(2);
        IMMediaCallPermissionInfo p = (IMMediaCallPermissionInfo) events.get(1);
        assertEquals(1_000_000L, p.startTime);
        assertEquals(1_000_000L + 30_000L, p.endTime);
        assertEquals(IMMediaCallError.MEDIA_CALL_END, p.error);

        client.peerHangUp("r1");
        idle(0);
        IMMediaCallFinishInfo f = (IMMediaCallFinishInfo) events.get(2);
        assertEquals(PEER, f.peerUid);
        assertEquals(IMMediaCallMsgType.END, f.msgType);
        // A second hang-up for the same room adds no event, so the list stays at three.
        client.peerHangUp("r1");
        idle(0);
        assertEquals(3, events.size());
    }
}
