package com.app.model.protocol.bean;

/**
 * What opens a user's screens: the user's id, an action for the screen ("gift" opens the gift
 * panel of a chat) and where the user came from.
 */
public class UserForm {

    public int userid;
    public String action;
    public String from;
    public String chatId;
    public String groupChatId;

    public UserForm() {
    }

    public UserForm(int userid, String action, String from) {
        this.userid = userid;
        this.action = action;
        this.from = from;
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
