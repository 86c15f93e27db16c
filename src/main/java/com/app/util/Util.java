/*
 * Static helpers: checking whether an activity is still live, reading the version name and UTF-8
 * asset text, and converting dp to pixels through RuntimeData's context.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.app.model.RuntimeData;

/**
 * Small helpers: the app's version, text files from the assets.
 */
public final class Util {

    private Util() {
    }

    /**
     * True when the activity can still show a dialog.
     */
    public static boolean isActivityUseable(Activity activity) {
        // An activity that is finishing or already destroyed counts as unusable, and so does null.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The version name of the installed app, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name and a missing package both come back as an empty string,
            // never as null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The text of an asset file, or "" when there is none.
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in chunks of up to 8 KB until read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A missing asset or a read error gives the empty string, just as an empty file does.
            return "";
        }
    }

    /**
     * Density-independent pixels to pixels on this screen.
     */
    public static int dip2px(float dp) {
        float density = RuntimeData.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.0, which becomes 28.
        return (int) (dp * density + 0.5f);
    }
}
