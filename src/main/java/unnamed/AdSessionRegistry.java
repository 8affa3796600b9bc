/*
 * Process-wide list of tracked ad sessions; every method locks the single instance, and readers
 * get a snapshot copy to iterate while others add or remove.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The ad sessions being measured. */
public final class AdSessionRegistry {

    private static final AdSessionRegistry INSTANCE = new AdSessionRegistry();

    private final List<TrackedAdSession> sessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addAdSession(TrackedAdSession session) {
        sessions.add(session);
    }

    /**
     * Removes only the first equal entry, so a session added twice stays once.
     */
    public synchronized void removeAdSession(TrackedAdSession session) {
        sessions.remove(session);
    }

    public synchronized Collection<TrackedAdSession> getAdSessions() {
        return new ArrayList<>(sessions);
    }
}
