package com.app.model.protocol;

/**
 * The answer to a file upload: the address the file is now served at.
 */
public class UploadP extends BaseProtocol {

    private String url;

    public String getUrl() {
        return url;
    }
}
