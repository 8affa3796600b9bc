package unnamed;

/** The conversation list's host: told when edit mode starts or ends. */
public interface ViewModeCallback {

    void onViewModeChanged(boolean inEditMode);

    /** True while the host page is resumed. */
    boolean isConversationListResume();
}
