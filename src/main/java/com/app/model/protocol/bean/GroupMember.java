/*
 * Read-only membership fields; manager and forbidden default to false, so a field the answer omits
 * reads as an ordinary member who may speak.
 */
package com.app.model.protocol.bean;

/**
 * The current user's part in a group chat: its id, whether it manages the group and whether it is
 * forbidden to speak.
 */
public class GroupMember {

    private int id;
    private boolean manager;
    private boolean forbidden;

    public int getId() {
        return id;
    }

    public boolean isManager() {
        return manager;
    }

    public boolean isForbidden() {
        return forbidden;
    }
}
