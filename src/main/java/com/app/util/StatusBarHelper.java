/*
 * Static helpers that colour an activity's status bar, switch its icons between dark and light, or
 * hide the bar.
 */
package com.app.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Leaves the icons light by clearing the light-status-bar flag.
        setStatusBarColor(activity, colorRes, false);
    }

    /**
     * @param darkIcons dark status bar icons, for a light bar
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkIcons) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared. The activity's other system UI flags
        // are kept.
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void fullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
