package util;

/**
 * Drops a second tap that follows the last one too closely.
 */
public final class FastClick {

    private static final long MIN_INTERVAL = 500;
    private static long lastClick;

    private FastClick() {
    }

    /** True when this tap comes within half a second of the last one that counted. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
