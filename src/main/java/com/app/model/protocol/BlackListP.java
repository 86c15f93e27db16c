/*
 * Holds the blocked users as one list, null when the answer leaves it out; the error fields come
 * from BaseProtocol.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * The users that the current user blocked.
 */
public class BlackListP extends BaseProtocol {

    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
