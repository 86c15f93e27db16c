package com.app.model.net;

import android.net.Uri;
import android.util.Base64;

import com.app.model.RuntimeData;
import com.app.model.protocol.UploadP;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sends a file on the phone to the server, which stores it and answers the URL it serves it at.
 * The bytes go as a base64 form field. Blocking: call it off the main thread.
 */
public final class FileUpload {

    private FileUpload() {
    }

    /**
     * @param path a file path, or a content:// or file:// URI
     * @param type what the file is for ("album", ...)
     * @return the file's URL, or null when it could not be read or sent
     */
    public static String upload(String path, String type) {
        byte[] bytes;
        try {
            bytes = read(path);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        String name = Uri.parse(path).getLastPathSegment();
        UploadP answer = HttpClient.postNow("/api/upload", UploadP.class, "type", type, "name", name,
                "data", Base64.encodeToString(bytes, Base64.NO_WRAP));
        return answer == null || !answer.isErrorNone() ? null : answer.getUrl();
    }

    private static byte[] read(String path) throws IOException {
        try (InputStream in = path.contains("://")
                ? RuntimeData.getInstance().getContext().getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
