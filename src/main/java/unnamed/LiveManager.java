package unnamed;

/** What the app knows about the match or call on screen. */
public enum LiveManager {
    INSTANCE;

    /** The host of the match on screen, 0 when none. */
    private volatile long randomLiveUid;

    public void setRandomLiveUid(long uid) {
        randomLiveUid = uid;
    }
}
