package com.app.util;

import com.app.model.RuntimeData;

/**
 * Small helpers.
 */
public final class Util {

    private Util() {
    }

    /**
     * Density-independent pixels to pixels on this screen.
     */
    public static int dip2px(float dp) {
        float density = RuntimeData.getInstance().getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
