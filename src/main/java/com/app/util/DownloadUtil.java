package com.app.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.app.model.net.HttpClient;
import com.app.model.protocol.BaseProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.DownloadCallback;

/**
 * Fetches a file the server keeps into the cache (once) and hands its path to the callback on the
 * main thread; a local path is handed on as it is, and a failure as null.
 */
public final class DownloadUtil {

    private static final ExecutorService pool = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The server's answer: the file's bytes in base64. */
    public static class FileP extends BaseProtocol {
        String data;
    }

    private DownloadUtil() {
    }

    public static void load(final String url, final DownloadCallback callback) {
        if (url == null || !url.startsWith("http")) {
            callback.weexCallback(url != null && new File(url).exists() ? url : null, null);
            return;
        }
        pool.execute(() -> {
            String path = fetch(url);
            mainHandler.post(() -> callback.weexCallback(path, null));
        });
    }

    /**
     * Any other file on the web, by a plain GET.
     */
    private static String get(String url) {
        File file = new File(FileUtil.getCachePath() + "download_" + Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    private static String fetch(String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getQueryParameter("name");
        if (name == null) {
            return get(url);
        }
        File file = new File(FileUtil.getCachePath() + "download_" + name.replaceAll("[^\\w.]", "_"));
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        List<Object> fields = new ArrayList<>();
        for (String key : uri.getQueryParameterNames()) {
            fields.add(key);
            fields.add(uri.getQueryParameter(key));
        }
        FileP p = HttpClient.postNow(uri.getPath(), FileP.class, fields.toArray());
        if (p == null || !p.isErrorNone() || p.data == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(p.data, Base64.DEFAULT));
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
