/*
 * Holds an immutable pair of a user and a flag: true when that user joined the group chat, false
 * when the user left it.
 */
package com.app.model.protocol.bean;

/**
 * A member coming into (or leaving) the group chat, as the others are told.
 */
public class MemberGroup {

    private final User user;
    private final boolean enter;

    public MemberGroup(User user, boolean enter) {
        this.user = user;
        this.enter = enter;
    }

    public User getUser() {
        return user;
    }

    public boolean isEnter() {
        return enter;
    }
}
