package com.app.util;

import android.app.Activity;

import com.app.model.RuntimeData;

/**
 * Small helpers.
 */
public final class Util {

    private Util() {
    }

    /**
     * True when the activity can still show a dialog.
     */
    public static boolean isActivityUseable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Density-independent pixels to pixels on this screen.
     */
    public static int dip2px(float dp) {
        float density = RuntimeData.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
