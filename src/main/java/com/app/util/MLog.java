package com.app.util;

import android.util.Log;

/**
 * The app's log.
 */
public final class MLog {

    private MLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
