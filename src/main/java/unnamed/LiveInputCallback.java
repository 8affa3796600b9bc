package unnamed;

/** Text input of the live room's bar (LiveInputView, LiveEditDialog). */
public interface LiveInputCallback {
    void onSendText(String text);

    void onInputting(String text);

    void onFocusChanged(boolean hasFocus);

    /** The emoji button of the edit dialog. */
    default void onClickEmoji() {
    }
}
