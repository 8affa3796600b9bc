/*
 * Null and emptiness checks; a null collection counts as empty.
 */
package unnamed;

import java.util.Collection;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean notEmptyCollection(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
