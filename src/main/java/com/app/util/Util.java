package com.app.util;

import android.app.Activity;

/**
 * Small checks shared by the screens.
 */
public final class Util {

    private Util() {
    }

    /**
     * True while the activity can still show views and dialogs.
     */
    public static boolean isActivityUseable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
