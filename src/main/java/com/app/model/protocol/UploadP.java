package com.app.model.protocol;

/**
 * The answer to a file upload: where the server now serves the file.
 */
public class UploadP extends BaseProtocol {

    private String url;

    public String getUrl() {
        return url;
    }
}
