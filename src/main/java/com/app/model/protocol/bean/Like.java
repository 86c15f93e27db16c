/*
 * The answer to a like: the new count as text and the caller's state, in the same forms that
 * Dynamic.setLike_num and setIs_like take.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The answer to liking a post: the post's new like count, and whether the caller now likes it (a
 * second like takes the first back).
 */
public class Like extends BaseProtocol {

    private String like_num;
    private boolean is_like;

    public String getLike_num() {
        return like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    /**
     * The same value as getError: the inherited error field, -1 if it was never filled.
     */
    public int getError_code() {
        return error;
    }
}
