package unnamed;

import java.util.Objects;

/**
 * Argument and state guards that throw unchecked exceptions. The message is used as given; no
 * placeholders are filled.
 */
public final class Preconditions {

    /**
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }
    }

    /**
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the reference, so the check can be used inline in an assignment.
        return Objects.requireNonNull(reference);
    }

    /**
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    public static <T> T checkNotNull(T reference, String errorMessageTemplate) {
        return Objects.requireNonNull(reference, errorMessageTemplate);
    }
}
