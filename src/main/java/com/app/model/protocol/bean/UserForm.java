/*
 * A parameter object whose fields are public, so callers may set them directly or through the
 * setters. The no-argument constructor leaves userid at 0 and every string at null.
 */
package com.app.model.protocol.bean;

/**
 * What a screen about a user is opened with: the user, where it was opened from, and the chat or
 * group it concerns.
 */
public class UserForm {

    public int userid;
    public String from;
    public String action;
    public String id;
    public String chatId;
    public String groupChatId;

    public UserForm() {
    }

    public UserForm(int userid, String from, String action) {
        this.userid = userid;
        this.from = from;
        this.action = action;
    }

    /**
     * Sets only id. userid stays 0, and from, action, chatId and groupChatId stay null.
     */
    public UserForm(String id, boolean byUser) {
        this.id = id;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }
}
