package unnamed;

/** Whether a live video call runs (its camera and room are taken). */
public class LiveStateManager {
    private static final LiveStateManager INSTANCE = new LiveStateManager();
    private volatile boolean living;

    public static LiveStateManager get() {
        return INSTANCE;
    }

    public void onStartLive() {
        living = true;
    }

    public void onStopLive() {
        living = false;
    }

    public boolean isLiving() {
        return living;
    }
}
