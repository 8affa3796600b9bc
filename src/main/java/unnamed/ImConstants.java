/*
 * Holds a static, replaceable Delegate that the IM layer calls while building messages. The
 * default delegate takes time from ServerTimeManager and language from LanguageManager, and
 * returns fixed English texts. ImConstants has no instances; everything goes through the delegate
 * field.
 */
package unnamed;

import com.android.im.model.mediacall.IMMediaCallMsgType;
import com.android.im.model.mediacall.IMMediaCallType;
import com.android.im.model.message.ChatType;
import com.android.im.model.message.TipsType;
import com.android.im.model.newmsg.IMMessage;

/** What the IM layer asks of the app when it builds messages: time, language and preview texts. */
public final class ImConstants {

    /** App services for message building. */
    public interface Delegate {
        long getCurrentTime();

        String getTranslateLanguage();

        String getTipsContent(TipsType type);

        /** The preview text of a message of this type (conversation rows, notifications). */
        String getExtensionContent(ChatType type, IMMessage message);

        /** The preview text of a media-call message. */
        String getExtensionContent(IMMediaCallType type, IMMessage message);

        String getExtensionDesc(IMMediaCallType type, IMMediaCallMsgType actionType, int duration, boolean isRecv);
    }

    /**
     * Public and non-final, so another Delegate can be assigned in place of this default.
     */
    public static Delegate delegate = new Delegate() {
        @Override
        public long getCurrentTime() {
            return ServerTimeManager.get().getRealTime();
        }

        @Override
        public String getTranslateLanguage() {
            return LanguageManager.getTranslateLanguage();
        }

        @Override
        public String getTipsContent(TipsType type) {
            // Only BLOCKED has its own text; every other tips type gets Task completed.
            return type == TipsType.BLOCKED ? "You have blocked this user" : "Task completed";
        }

        @Override
        public String getExtensionContent(ChatType type, IMMessage message) {
            // Types without a case fall back to the message's own content, or an empty string when
            // message is null.
            switch (type) {
                case IMAGE:
                    return "[Picture]";
                case VOICE:
                    return "[Voice]";
                case GIFT:
                    return "[Gift]";
                case SAY_HI:
                    return "Say hi";
                case BANNER_AD:
                    return "[Ad]";
                default:
                    return message != null ? message.content : "";
            }
        }

        @Override
        public String getExtensionContent(IMMediaCallType type, IMMessage message) {
            // type is not consulted: only a MEDIA_CALL_END message reads as a held call, and any
            // other message or null reads as missed.
            return message != null && message.msgType == ChatType.MEDIA_CALL_END ? "[Video call]" : "[Missed video call]";
        }

        @Override
        public String getExtensionDesc(IMMediaCallType type, IMMediaCallMsgType actionType, int duration, boolean isRecv) {
            switch (actionType) {
                case END:
                case ONLINE:
                    // Negative durations count as 0. Minutes are not capped at 59: 125 seconds
                    // gives Duration 02:05 and 3725 gives Duration 62:05. Locale.US keeps the
                    // digits ASCII.
                    return String.format(java.util.Locale.US, "Duration %02d:%02d", Math.max(duration, 0) / 60, Math.max(duration, 0) % 60);
                case DECLINE:
                case DECLINE_BY:
                    return "Declined";
                case CANCEL:
                case CANCEL_BY:
                    return "Cancelled";
                default:
                    // Any other action reads Missed call for a received record and No answer for a
                    // sent one.
                    return isRecv ? "Missed call" : "No answer";
            }
        }
    };

    private ImConstants() {
    }
}
