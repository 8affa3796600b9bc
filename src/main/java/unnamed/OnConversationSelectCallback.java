package unnamed;

/** Told in edit mode whether every row is now selected. */
public interface OnConversationSelectCallback {

    void onSelectAllOrNot(boolean isAll);
}
