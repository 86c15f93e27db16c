/*
 * post and upload hand postNow or uploadNow to submit, which runs them on a cached thread pool,
 * counts them in inFlight and posts the result to the main looper. postNow turns name-value pairs
 * into a URL-encoded POST to the configured API base plus path, and read returns the answer's text
 * for Gson to map onto the requested class. Every IO or runtime failure becomes null, so callbacks
 * see either a bean or null.
 */
package com.app.model.net;

import android.os.Handler;
import android.os.Looper;

import com.app.model.RuntimeData;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import account.AccountManager;

/**
 * Posts form fields to the server off the main thread and hands the JSON answer, mapped onto a
 * bean, to the callback on the main thread.
 */
public final class HttpClient {

    /**
     * A cached pool starts a thread whenever none is idle, so requests never wait in a queue.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    private static final AtomicInteger inFlight = new AtomicInteger();

    private HttpClient() {
    }

    /**
     * @param fields name, value, name, value...; null values are left out
     */
    public static <T> void post(String path, Class<T> type, RequestDataCallback<T> callback, Object... fields) {
        submit(() -> postNow(path, type, fields), callback);
    }

    /**
     * The requests sent whose answer has not been posted to the main thread yet.
     */
    public static int inFlight() {
        return inFlight.get();
    }

    /**
     * Runs the request off the main thread and hands its result to the callback on the main thread.
     */
    public static <T> void submit(Supplier<T> request, RequestDataCallback<T> callback) {
        // Counted on the calling thread, so inFlight already includes the request when submit
        // returns.
        inFlight.incrementAndGet();
        pool.execute(() -> {
            try {
                T result = request.get();
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.dataCallback(result);
                    }
                });
            } finally {
                // Drops in finally, right after the answer is posted but before the callback runs;
                // it also drops when a supplier throws, and then no callback happens.
                inFlight.decrementAndGet();
            }
        });
    }

    /**
     * Uploads a local file off the main thread: its bytes go base64-encoded in the form field
     * "file" and its name in "name", beside the other fields. The callback gets null when the file
     * cannot be read or the request failed.
     */
    public static <T> void upload(String path, String filePath, Class<T> type, RequestDataCallback<T> callback, Object... fields) {
        submit(() -> uploadNow(path, filePath, type, fields), callback);
    }

    /**
     * The same upload on the calling thread; null when the file cannot be read or the request failed.
     */
    public static <T> T uploadNow(String path, String filePath, Class<T> type, Object... fields) {
        try {
            File file = new File(filePath);
            // copyOf adds four null slots for the file pairs, e.g. fields of length 2 become 6,
            // with "file" at index 2 and its data at 3.
            Object[] all = Arrays.copyOf(fields, fields.length + 4);
            all[fields.length] = "file";
            // The whole file is read into memory, and base64 makes it about a third longer, e.g. 3
            // bytes become 4 characters; postNow then percent-encodes +, / and =.
            all[fields.length + 1] = Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
            all[fields.length + 2] = "name";
            all[fields.length + 3] = file.getName();
            return postNow(path, type, all);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The same request on the calling thread; null when it failed.
     */
    public static <T> T postNow(String path, Class<T> type, Object... fields) {
        try {
            StringBuilder body = new StringBuilder();
            // Stepping by two while i + 1 < length drops an unpaired trailing name, e.g. ("a", 1,
            // "b", null, "c") gives a=1.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (fields[i + 1] == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(String.valueOf(fields[i]), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            HttpURLConnection connection = open(path);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Error statuses still yield their body text, so a JSON error answer maps onto the
            // same type.
            return gson.fromJson(read(connection), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(RuntimeData.getInstance().getAppConfig().getApiUrl() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        // Output must be enabled before getOutputStream, which postNow always calls.
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        String token = AccountManager.getInstance().getToken();
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        return connection;
    }

    static String read(HttpURLConnection connection) throws IOException {
        // Statuses of 400 and above read the error stream, which can be null; the loop's null
        // check then leaves the body empty.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            // Disconnects in finally, so the connection is released on both success and failure.
            connection.disconnect();
        }
    }
}
