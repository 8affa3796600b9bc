package unnamed;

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
        return a.toString().equals(b.toString());
    }
}
