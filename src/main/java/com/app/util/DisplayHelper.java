/*
 * Reads display metrics from the context that RuntimeData holds, fresh on each call. Also judges
 * from the window's visible frame whether the soft keyboard is showing.
 */
package com.app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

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
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, which rounds to
        // 28.
        return Math.round(dp * metrics().density);
    }

    /** Whether the soft keyboard covers part of the activity's window. */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the part of the decor view below the visible frame is
        // more than a quarter of the view's height. For example, a height of 2000 and a visible
        // bottom of 1400 leave 600, which is above 500, so the result is true.
        return decor.getHeight() - rect.bottom > decor.getHeight() / 4;
    }
}
