package com.app.model.protocol.bean;

/**
 * What a screen about one user is opened with: the user's id, where it was opened from, and an
 * action for the screen to take.
 */
public class UserForm {

    public int userid;
    public String from;
    public String action;
    public String chatId;
    public String groupChatId;

    public UserForm() {
    }

    public UserForm(int userid, String from, String action) {
        this.userid = userid;
        this.from = from;
        this.action = action;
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
