/*
 * Plays a voice message's local file with a new MediaPlayer on each call. If there is no voice
 * entity or no file at its path, it logs the message id and returns without playing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgVoiceEntity;

/** Plays one voice message's local file once. */
public class VoicePlayer {

    private final MsgVoiceEntity voice;
    private final IMMessage message;

    public VoicePlayer(Context context, MsgVoiceEntity voice, IMMessage message) {
        this.voice = voice;
        this.message = message;
    }

    public void startPlayVoice() {
        if (voice == null || !FileUtils.isFileExists(voice.localPath)) {
            LogUtils.i("voice", "no local file for " + (message != null ? message.msgId : null));
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(voice.localPath);
            // The player releases itself when playback ends, since no reference to it is kept
            // after this method returns.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A failure in setup or start means completion never fires, so the player is released
            // here instead.
            player.release();
            ExceptionLogger.e(e);
        }
    }
}
