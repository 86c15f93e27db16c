package com.app.util;

import com.app.model.RuntimeData;

import java.io.File;

/**
 * Where the app keeps files.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The cache folder, ending with a separator.
     */
    public static String getCachePath() {
        File dir = RuntimeData.getInstance().getContext().getCacheDir();
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
