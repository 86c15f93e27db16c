/*
 * Holds avatar strings in a list that starts empty, so a newly built instance gives an empty list
 * rather than null.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatars of members, for the messages tab.
 */
public class Avatars extends BaseProtocol {

    private List<String> avatars = new ArrayList<>();

    public List<String> getAvatars() {
        return avatars;
    }
}
