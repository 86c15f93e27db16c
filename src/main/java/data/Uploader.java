/*
 * Posts one file to the upload path and blocks the calling thread for the answer, turning every
 * failure into an empty string.
 */
package data;

import com.app.model.net.HttpClient;
import com.app.model.protocol.UploadP;

/**
 * Uploads files to the server, one at a time, on the calling (worker) thread.
 */
public class Uploader {

    /**
     * @return the uploaded file's URL, or "" when the upload failed
     */
    public String upload(String path, String type) {
        UploadP answer = HttpClient.uploadNow("/api/uploads", path, UploadP.class, "type", type);
        // A null answer, a server error or an answer without a URL all give "".
        return answer == null || !answer.isErrorNone() || answer.getUrl() == null ? "" : answer.getUrl();
    }
}
