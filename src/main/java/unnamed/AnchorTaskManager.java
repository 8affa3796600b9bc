package unnamed;

/** Hands out the task progress of each anchor; a new anchor starts at position 0. */
public class AnchorTaskManager {
    private static final AnchorTaskManager INSTANCE = new AnchorTaskManager();

    public static AnchorTaskManager getInstance() {
        return INSTANCE;
    }

    public AnchorTask getTask(long uid) {
        return new AnchorTask(uid);
    }
}
