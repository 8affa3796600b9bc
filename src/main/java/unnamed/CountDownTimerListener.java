package unnamed;

public interface CountDownTimerListener {
    void onFinish();

    /** @param currentTime the time left, in ms */
    void onTick(long currentTime);

    void onCancel();
}
