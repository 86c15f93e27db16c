/*
 * Base of every answer type here: subclasses add their own fields and inherit error and its
 * reason, which callers test with isSuccess or isErrorNone before reading the rest.
 */
package com.app.model.protocol;

/**
 * The fields that every server answer carries: error 0 means success.
 */
public class BaseProtocol {

    /**
     * Starts at -1, so an answer whose error was never filled counts as failed, not as success.
     */
    protected int error = -1;
    protected String error_reason = "";

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_reason() {
        return error_reason;
    }

    public void setError_reason(String error_reason) {
        this.error_reason = error_reason;
    }

    /**
     * True only when error is exactly 0; the default -1 and every other code give false.
     */
    public boolean isErrorNone() {
        return error == 0;
    }

    /**
     * The same test as isErrorNone.
     */
    public boolean isSuccess() {
        return error == 0;
    }
}
