/*
 * After an upload, url is the address to use wherever the file is referred to.
 */
package com.app.model.protocol;

/**
 * The server's answer to a file upload: the file's own URL.
 */
public class UploadP extends BaseProtocol {

    private String url;

    public String getUrl() {
        return url;
    }
}
