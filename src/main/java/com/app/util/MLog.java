package com.app.util;

import android.util.Log;

/**
 * The app's log.
 */
public final class MLog {

    private static final String TAG = "assemble";

    private MLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
