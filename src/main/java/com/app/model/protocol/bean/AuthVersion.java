/*
 * A single flag beside the error fields; it reads false when the answer leaves it out.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The server's word on which user interface this build shows.
 */
public class AuthVersion extends BaseProtocol {

    private boolean is_auth_version;

    public boolean isIs_auth_version() {
        return is_auth_version;
    }
}
