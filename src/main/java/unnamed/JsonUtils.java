package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

/** JSON comparisons. */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** Same keys with equal values (compared as text); two nulls are equivalent. */
    public static boolean isEquivalent(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !String.valueOf(a.opt(key)).equals(String.valueOf(b.opt(key)))) {
                return false;
            }
        }
        return true;
    }
}
