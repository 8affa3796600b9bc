// Stands in for the IM SDK (com.android.im), which cannot be had.
package com.android.im.model.newmsg;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.message.ChatStatus;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.RelationType;
import com.android.im.model.message.TalkType;

import java.io.Serializable;
import java.util.List;

/** One chat message; convId is the peer's uid. Field names keep the SDK's spelling. */
public class IMMessage implements Serializable {
    public String msgId, content, fromNick, avater;
    public long fromId, convId, timestamp;
    public int seq, autoTranslate, source, streamId;
    public ChatStatus status;
    public ChatType msgType;
    public ChatDirection direction;
    public RelationType relationType;
    public TalkType talkType;
    public MsgSenderInfo senderInfo;
    public MsgExtensionData extensionData;
    public boolean secret;
    public String tranlatedContent;
    public int tranlateState;
    /** Earlier messages of the conversation, sent along for the server's strategy. */
    public List<IMMessage> previousMessages;
    /** The message that answered this one. */
    public IMMessage answerEventMessage;

    @Override
    public String toString() {
        return "IMMessage{" + msgId + ", " + msgType + ", " + direction + ", " + status + ", conv=" + convId
                + ", from=" + fromId + ", " + content + "}";
    }
}
