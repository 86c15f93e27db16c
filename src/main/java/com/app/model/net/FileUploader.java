package com.app.model.net;

import android.util.Base64;

import com.app.model.protocol.UploadP;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Sends a local file to the server, which stores it and answers with the URL it serves it under.
 * The bytes go as a Base64 form field through HttpClient, off the main thread.
 */
public final class FileUploader {

    private FileUploader() {
    }

    public static void upload(String path, RequestDataCallback<UploadP> callback) {
        HttpClient.post("/api/uploads", UploadP.class, callback, "name", new File(path).getName(), "data", new LazyBase64(path));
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
