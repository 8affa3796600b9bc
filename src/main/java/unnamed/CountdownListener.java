/*
 * Receives a CountdownTimer's ticks with the millis left, then either its finish or its cancel.
 */
package unnamed;

/** Follows a CountdownTimer. */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
