package com.app.util;

import android.os.Handler;
import android.os.Looper;

import com.app.model.RuntimeData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import download.DownloadCallback;

/**
 * Fetches a file into the app's cache once, off the main thread, and hands its local path (null on
 * failure) to the callback on the main thread.
 */
public final class DownloadUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
    }

    public static void load(String url, DownloadCallback callback) {
        new Thread(() -> {
            String path = fetch(url);
            mainHandler.post(() -> callback.weexCallback(path, null));
        }).start();
    }

    private static String fetch(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = new File(RuntimeData.getInstance().getContext().getCacheDir(), "dl_" + Integer.toHexString(url.hashCode()));
        if (file.length() > 0) {
            return file.getAbsolutePath();
        }
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
