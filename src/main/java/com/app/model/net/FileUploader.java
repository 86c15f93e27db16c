package com.app.model.net;

import android.util.Base64;

import com.app.model.protocol.UploadP;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Sends a local file to the server, which stores it and answers with the URL it serves it under.
 * The bytes go as a Base64 form field through HttpClient.
 */
public final class FileUploader {

    private FileUploader() {
    }

    /** Uploads off the main thread; the answer comes to the callback on the main thread. */
    public static void upload(String path, RequestDataCallback<UploadP> callback) {
        HttpClient.post("/api/uploads", UploadP.class, callback, "name", new File(path).getName(), "data", new LazyBase64(path));
    }

    /** Uploads on the calling thread (not the main one); the file's URL, or null when it failed. */
    public static String uploadNow(String path, String type) {
        UploadP result = HttpClient.postNow("/api/uploads", UploadP.class, "name", new File(path).getName(),
                "type", type, "data", new LazyBase64(path));
        return result != null && result.isErrorNone() ? result.getUrl() : null;
    }

    /** The file's bytes in Base64, read when the request is written (off the main thread). */
    private static final class LazyBase64 {
        private final String path;

        LazyBase64(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            try {
                return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
            } catch (IOException e) {
                return "";
            }
        }
    }
}
