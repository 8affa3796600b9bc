package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The running first-purchase discount: whether one runs, and the pages that follow its
 * countdown. The shop's discount data sets it running; until then none runs.
 */
public final class DiscountManager {

    /** A page's view of the countdown. */
    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private static final DiscountManager INSTANCE = new DiscountManager();

    private final Map<String, TickListener> listeners = new LinkedHashMap<>();
    /** When the discount ends (wall-clock ms); 0 while none runs. */
    private long endTime;

    private DiscountManager() {
    }

    public static DiscountManager get() {
        return INSTANCE;
    }

    public boolean isStart() {
        return endTime > System.currentTimeMillis();
    }

    /** Adds (or replaces) the page's listener under key. */
    public void registerTickTimer(String key, TickListener listener) {
        listeners.put(key, listener);
    }

    public void unRegisterTickTimer(String key) {
        listeners.remove(key);
    }
}
