package unnamed;

/** Text and voice input of the chat's InputView; also usable where a LiveInputCallback is wanted. */
public interface InputCallback extends LiveInputCallback {
    /** A finished voice recording of the given length. */
    default void onSpeakFinished(String filePath, int seconds) {
    }
}
