/*
 * Reply to an ID-card submission. Beyond the base reply, it carries only the error code, read
 * through its getter.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The server's answer to an ID-card submission: error_code -1 when it was refused, otherwise
 * error_reason tells the outcome.
 */
public class UploadIdCard extends BaseProtocol {

    private int error_code;

    public int getError_code() {
        return error_code;
    }
}
