/*
 * Holds an ad session's id and a single StatePublisher, which records in order the state names
 * published to it. The timestamps passed in are not stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A measured ad session and the states published to it. */
public class TrackedAdSession {

    /** Receives a session's state changes. */
    public static class StatePublisher {
        private final List<String> states = new ArrayList<>();

        public void publishStateChange(String state, long timestamp) {
            states.add(state);
        }

        public List<String> getPublishedStates() {
            // Returns the live list, so later publishes show up in it.
            return states;
        }
    }

    private final String adSessionId;
    private final StatePublisher publisher = new StatePublisher();

    public TrackedAdSession(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public StatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}
