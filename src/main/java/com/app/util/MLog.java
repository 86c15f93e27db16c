package com.app.util;

import android.util.Log;

/**
 * The app's log lines.
 */
public final class MLog {

    private MLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
