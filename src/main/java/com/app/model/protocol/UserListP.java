package com.app.model.protocol;

import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * A page of users.
 */
public class UserListP extends BaseProtocol {

    private List<User> users;
    private int current_page;
    private int total_page;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public boolean isLastPaged() {
        return current_page >= total_page;
    }
}
