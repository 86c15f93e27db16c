package com.app.model.protocol.bean;

/**
 * The user a screen is opened for, and where from.
 */
public class UserForm {

    public int userid;
    public String from;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
