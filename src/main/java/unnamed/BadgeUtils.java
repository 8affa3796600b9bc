package unnamed;

import android.content.Context;

/** The launcher's unread badge. Stock Android draws it from posted notifications, so there is no count to clear. */
public final class BadgeUtils {

    private BadgeUtils() {
    }

    public static void removeCount(Context context) {
    }
}
