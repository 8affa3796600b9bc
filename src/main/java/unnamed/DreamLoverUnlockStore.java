package unnamed;

/** Flags kept for the app session around unlocking hosts. */
public final class DreamLoverUnlockStore {

    private static final DreamLoverUnlockStore INSTANCE = new DreamLoverUnlockStore();

    /** The heart match unlock tip is offered once per session, until set again. */
    private boolean showHeartUnlockTips = true;

    public static DreamLoverUnlockStore get() {
        return INSTANCE;
    }

    public boolean isShowHeartUnlockTips() {
        return showHeartUnlockTips;
    }

    public void setShowHeartUnlockTips(boolean show) {
        showHeartUnlockTips = show;
    }
}
