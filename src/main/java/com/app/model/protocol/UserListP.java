package com.app.model.protocol;

import com.app.model.protocol.bean.User;

import java.util.List;

/**
 * One page of a user list; the 相约 list comes as the page in sub_list.
 */
public class UserListP extends BaseProtocol {

    private List<User> users;
    private int current_page;
    private int total_page;
    private UserListP sub_list;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public UserListP getSub_list() {
        return sub_list;
    }

    public boolean isLastPaged() {
        return current_page >= total_page;
    }
}
