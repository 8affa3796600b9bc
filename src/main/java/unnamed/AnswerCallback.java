package unnamed;

import com.android.im.model.newmsg.IMMessage;

/** The user's answer to a question message (preMessageId: the question). */
public interface AnswerCallback {
    void onAnswer(IMMessage answer, String preMessageId, boolean shouldCharge);
}
