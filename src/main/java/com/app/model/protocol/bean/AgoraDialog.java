/*
 * Three flags that describe how a call dialog ended; only close has a setter, so cancel and reject
 * keep whatever value they were given.
 */
package com.app.model.protocol.bean;

/**
 * The state of a call dialog: closed, cancelled or rejected once the call is over.
 */
public class AgoraDialog {

    private boolean close;
    private boolean cancel;
    private boolean reject;

    public boolean isClose() {
        return close;
    }

    public boolean isCancel() {
        return cancel;
    }

    public boolean isReject() {
        return reject;
    }

    public void setClose(boolean close) {
        this.close = close;
    }
}
