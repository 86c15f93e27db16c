package com.app.util;

import android.util.Log;

/**
 * The app's log lines.
 */
public final class MLog {

    private MLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
