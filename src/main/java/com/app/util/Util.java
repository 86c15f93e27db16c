package com.app.util;

import android.app.Activity;

/**
 * Small helpers.
 */
public class Util {

    /**
     * True when the activity can still show a dialog.
     */
    public static boolean isActivityUseable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
