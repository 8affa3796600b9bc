package unnamed;

/** Told when a {@link DialogController}'s window has been dismissed. */
public interface DismissListener {
    void onDismiss();
}
