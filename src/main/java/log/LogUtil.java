/*
 * Static pass-through to android.util.Log.d; the private constructor stops instances.
 */
package log;

import android.util.Log;

/**
 * Debug log of the device SDK code.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
