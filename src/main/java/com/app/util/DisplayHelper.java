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

    /** Whether the soft keyboard covers part of the activity's window. */
    public static boolean isSoftShowing(android.app.Activity activity) {
        if (activity == null) {
            return false;
        }
        android.view.View decor = activity.getWindow().getDecorView();
        android.graphics.Rect rect = new android.graphics.Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        return decor.getHeight() - rect.bottom > decor.getHeight() / 4;
    }
}
