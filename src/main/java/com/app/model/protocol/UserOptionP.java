/*
 * Gathers everything the profile editor needs from one answer: the rows in items, the user whose
 * values they hold, a map of choices for the choice rows, and the two tag sets.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the profile editor offers: its rows, the user they describe, the choices of each choice row
 * and the tags one may pick.
 */
public class UserOptionP extends BaseProtocol {

    /**
     * Starts empty, as options does, so a newly built instance returns empty collections rather
     * than null from these two getters.
     */
    private List<EditInfoB> items = new ArrayList<>();
    private User user;
    /**
     * Maps a string key to the list of values a choice row offers.
     */
    private Map<String, List<String>> options = new HashMap<>();
    private UserTag personal_tags;
    private UserTag tours;

    public List<EditInfoB> getItems() {
        return items;
    }

    public User getUser() {
        return user;
    }

    public Map<String, List<String>> getOptions() {
        return options;
    }

    public UserTag getPersonal_tags() {
        return personal_tags;
    }

    public UserTag getTours() {
        return tours;
    }
}
