package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The answer to liking a post: the post's new like count.
 */
public class Like extends BaseProtocol {

    private String like_num;

    public String getLike_num() {
        return like_num;
    }

    public int getError_code() {
        return error;
    }
}
