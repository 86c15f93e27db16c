package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * Where the server keeps an uploaded file.
 */
public class UploadP extends BaseProtocol {

    private String url;

    public String getUrl() {
        return url;
    }
}
