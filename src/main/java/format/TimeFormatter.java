package format;

import java.util.Locale;

/**
 * Durations as the lists show them.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * 75 seconds gives "01:15".
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
