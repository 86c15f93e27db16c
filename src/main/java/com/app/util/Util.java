package com.app.util;

import android.app.Activity;

/**
 * Small checks.
 */
public final class Util {

    private Util() {
    }

    /**
     * Whether the screen can still show things.
     */
    public static boolean isActivityUseable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
