package data;

import com.app.model.net.FileUpload;

/**
 * Uploads files to the server, one at a time, on the calling (worker) thread.
 */
public class Uploader {

    /**
     * @return the uploaded file's URL, or "" when the upload failed
     */
    public String upload(String path, String type) {
        String url = FileUpload.upload(path, type);
        return url == null ? "" : url;
    }
}
