package unnamed;

import com.android.im.model.message.CmdType;

/** Command results of the IM server (gift sent, balance too low...), on the main thread. */
public interface CommandHandler {
    void onSimpleCommand(CmdType cmd, Object data);
}
