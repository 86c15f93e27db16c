package com.app.util;

import android.content.res.Resources;

/**
 * Screen sizes and dp to pixel conversion, from the system's display metrics.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
