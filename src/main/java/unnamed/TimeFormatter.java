package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date and time texts for messages, moments and limits. Times are epoch milliseconds. */
public final class TimeFormatter {

    /** Messages closer than this share one time header. */
    private static final long NEAR_ENOUGH_MS = 5 * DateUtils.MINUTE_IN_MILLIS;

    private TimeFormatter() {
    }

    public static boolean isNearEnough(long time, long otherTime) {
        return Math.abs(time - otherTime) < NEAR_ENOUGH_MS;
    }

    public static String getTimeString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A remaining duration in milliseconds as "HH:mm:ss". */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A moment's age relative to now, e.g. "5 min. ago", "2 days ago", or its date when older. */
    public static String getTime4Moment(Context context, long time) {
        long now = ServerTimeManager.get().getRealTime();
        return DateUtils.getRelativeTimeSpanString(Math.min(time, now), now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /** Chat-style: the time for today, date and time this year, the full date before that. */
    public static String getTime4IM(Context context, long time) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(ServerTimeManager.get().getRealTime());
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        int flags;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_TIME;
        } else {
            flags = DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, time, flags);
    }
}
