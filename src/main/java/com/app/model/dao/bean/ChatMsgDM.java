package com.app.model.dao.bean;

import com.app.model.protocol.bean.User;

/**
 * A chat message: its text, who sent it, and whether the server lets it show as a banner.
 */
public class ChatMsgDM {

    private String content;
    private User sender;
    private boolean prompts;

    public String getContent() {
        return content;
    }

    public User getSender() {
        return sender;
    }

    public boolean isPrompts() {
        return prompts;
    }
}
