/*
 * Holds another user's id and nickname behind getters only. The no-argument constructor leaves the
 * id at 0 and the nickname null until they are filled from data.
 */
package com.app.model.protocol.bean;

/**
 * The other user whose posts a screen shows.
 */
public class UserTa {

    private int user_id;
    private String nickname;

    public UserTa() {
    }

    public UserTa(int user_id, String nickname) {
        this.user_id = user_id;
        this.nickname = nickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }
}
