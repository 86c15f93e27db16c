/*
 * One typing-state entry for each user, from a message pull; status, duration and content drive
 * the title, while inputt_status is a separate flag.
 */
package com.app.model.protocol.bean;

/**
 * The peer's typing state: while status is 1 the title shows content for duration seconds.
 */
public class InterAction {

    private int user_id;
    private boolean inputt_status;
    private int status;
    private int duration;
    private String content;

    /**
     * Who is typing.
     */
    public int getUser_id() {
        return user_id;
    }

    public boolean isInputtStatus() {
        return inputt_status;
    }

    public int getStatus() {
        return status;
    }

    public int getDuration() {
        return duration;
    }

    public String getContent() {
        return content;
    }
}
