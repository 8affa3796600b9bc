/*
 * String helpers that accept null: trim passes null through, and null counts as empty.
 */
package unnamed;

public final class StringUtils {

    private StringUtils() {
    }

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static boolean notNullNorEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
