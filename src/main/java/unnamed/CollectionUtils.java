/*
 * Null-safe predicates: each returns false for null, and the first two also return false when
 * empty.
 */
package unnamed;

import java.util.Collection;

/** Null-safe emptiness checks. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean notEmptyCollection(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean notEmptyString(CharSequence text) {
        // Whitespace-only text counts as not empty.
        return text != null && text.length() > 0;
    }

    public static boolean notNull(Object object) {
        return object != null;
    }
}
