/*
 * Holds one post in feed, with like_num and is_like as separate top-level copies of its like
 * state; any of them stays null or default when an answer leaves it out.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Dynamic;

/**
 * One post, as a like, a lookup or a chat-up answers it.
 */
public class DynamicP extends BaseProtocol {

    private Dynamic feed;
    private String like_num;
    private boolean is_like;

    public Dynamic getFeed() {
        return feed;
    }

    public String getLike_num() {
        return like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }
}
