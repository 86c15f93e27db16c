/*
 * Gives the absolute path of the application's cache directory, read from the context that
 * RuntimeData holds.
 */
package com.app.util;

import com.app.model.RuntimeData;

/**
 * Where the app keeps its files.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The app's cache folder. */
    public static String getCachePath() {
        return RuntimeData.getInstance().getContext().getCacheDir().getAbsolutePath();
    }
}
