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

    private static String fetch(String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getQueryParameter("name");
        if (name == null) {
            return null;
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
