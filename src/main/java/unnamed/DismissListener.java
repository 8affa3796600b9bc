package unnamed;

/**
 * Told when a queued dialog window has gone, so the window queue can show the next one.
 */
public interface DismissListener {
    void onDismiss();
}
