package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Values plugins keep for the session, by key. */
public class SessionStore {

    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
