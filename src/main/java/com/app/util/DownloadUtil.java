/*
 * Every download runs on one shared worker thread, so requests are served one at a time in the
 * order they were submitted. Each file is named from the URL's hash and its last path segment, so
 * a repeated URL finds the earlier file and skips the network. Data is first written to a ".part"
 * file and renamed only after a complete copy. A failed or interrupted download therefore never
 * leaves a file under the final name.
 */
package com.app.util;

import com.app.model.RuntimeData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.DownloadCallback;

/**
 * Downloads a file into the app's cache, once per URL, off the main thread.
 */
public final class DownloadUtil {

    private static final ExecutorService pool = Executors.newSingleThreadExecutor();

    private DownloadUtil() {
    }

    /**
     * Calls back, on a worker thread, with the local path, or with an empty path when the download
     * failed.
     */
    public static void load(final String url, final DownloadCallback callback) {
        pool.execute(() -> {
            File dir = new File(RuntimeData.getInstance().getContext().getCacheDir(), "download");
            // The hex hash of the whole URL comes first, then the last segment with every
            // character other than letters, digits, underscores and dots replaced by "_". For
            // example, "a b.mp4" becomes "a_b.mp4".
            File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + new File(url).getName().replaceAll("[^\\w.]", "_"));
            String path = "";
            if (file.exists() || fetch(url, dir, file)) {
                path = file.getAbsolutePath();
            }
            // Called for success and failure alike. An empty path is the only sign of failure, and
            // the second argument is always null.
            callback.weexCallback(path, null);
        });
    }

    private static boolean fetch(String url, File dir, File file) {
        File part = new File(dir, file.getName() + ".part");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            try {
                // Any status other than 200 counts as failure, and nothing is written.
                if (connection.getResponseCode() != 200) {
                    return false;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream. The loop also stops on 0.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                // Runs whether or not the copy succeeded, so the connection is closed before the
                // rename or the error path.
                connection.disconnect();
            }
            // The rename is the commit step. If it fails, the download is reported as failed.
            return part.renameTo(file);
        } catch (IOException | RuntimeException e) {
            // Removes any partial copy after an I/O or runtime error. The final file is never
            // touched here.
            part.delete();
            return false;
        }
    }
}
