package com.app.model.protocol.bean;

import java.util.List;

/**
 * A user's tags of one kind.
 */
public class UserTag {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
