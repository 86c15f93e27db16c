/*
 * Turns a count of seconds into clock-style text using Locale.US digits.
 */
package format;

import java.util.Locale;

/**
 * Formats durations for display.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(int seconds) {
        // For example, 3725 gives 1:02:05 and 125 gives 2:05, with the minutes not padded.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
