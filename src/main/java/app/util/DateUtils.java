/*
 * Date helpers that use Calendar in the device's default time zone.
 */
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
        Calendar nowDay = Calendar.getInstance();
        nowDay.setTimeInMillis(now);
        Calendar lastDay = Calendar.getInstance();
        lastDay.setTimeInMillis(last);
        // Compares calendar fields, not elapsed time. One minute past midnight already counts as a
        // later day, and a last that is after now gives false. For example, day 365 of one year
        // against day 1 of the next is true through the year check.
        return nowDay.get(Calendar.YEAR) > lastDay.get(Calendar.YEAR)
                || (nowDay.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR) && nowDay.get(Calendar.DAY_OF_YEAR) > lastDay.get(Calendar.DAY_OF_YEAR));
    }
}
