/*
 * Keeps one timestamp for the whole app, moved only by taps that are let through.
 */
package util;

/**
 * Drops a tap that comes too soon after the last one.
 */
public final class FastClick {

    private static final long INTERVAL = 500;
    /**
     * Starts far in the past, so the first tap is never fast, yet now minus it cannot overflow a
     * long; dropped taps leave it alone, so taps at 0, 300 and 600 ms give false, true, false.
     */
    private static long lastClick = Long.MIN_VALUE / 2;

    private FastClick() {
    }

    public static synchronized boolean isFastClick() {
        long now = System.nanoTime() / 1000000;
        boolean fast = now - lastClick < INTERVAL;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }
}
