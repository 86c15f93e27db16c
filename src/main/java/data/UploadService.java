package data;

import com.app.model.net.FileUploader;

/**
 * Uploads files to the server.
 */
public class UploadService {

    /**
     * Runs on the calling thread, which must not be the main one.
     *
     * @return the URL the server serves the file under, or null when the upload failed
     */
    public String uploadFile(String path, String type) {
        return FileUploader.uploadNow(path, type);
    }
}
