package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RandomUtils {

    private RandomUtils() {
    }

    /** count distinct elements of the list in random order (all of them when it is shorter). */
    public static <T> List<T> randomChooseElements(List<T> list, int count) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
    }

    /** A random int in [0, bound); 0 when bound is not positive. */
    public static int getRandom(int bound) {
        return bound <= 0 ? 0 : new java.util.Random().nextInt(bound);
    }
}
