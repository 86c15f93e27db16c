package com.app.util;

import android.util.DisplayMetrics;

import com.app.model.RuntimeData;

/**
 * The screen's size and density.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    private static DisplayMetrics metrics() {
        return RuntimeData.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }
}
