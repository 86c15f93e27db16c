package app.util;

import java.util.Calendar;

/**
 * Date checks.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * True when now falls on a later day than last (both in milliseconds).
     */
    public static boolean checkTime(long now, long last) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(now);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(last);
        return a.get(Calendar.YEAR) > b.get(Calendar.YEAR)
                || (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) > b.get(Calendar.DAY_OF_YEAR));
    }
}
