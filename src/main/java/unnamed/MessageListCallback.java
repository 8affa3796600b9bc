package unnamed;

import com.android.im.model.newmsg.IMMessage;

/** What the chat list asks of its screen. */
public interface MessageListCallback {
    /** A gift with an effect arrived or was sent: play it. */
    void showEffectGift(IMMessage msg);

    /** The user sent a message to this uid. */
    void checkSendEvent(long uid);
}
