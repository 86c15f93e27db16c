/*
 * Holds a speed-match reply. isMatched compares status exactly with "matched", so any other value,
 * including null, counts as not matched. user is expected to hold the partner only once the match
 * has happened.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * A speed match: status "waiting" until the server pairs the user, then "matched" with the
 * partner in user.
 */
public class SpeedDating extends BaseProtocol {

    private int id;
    private String status;
    private String type;
    private User user;
    private long created_at;

    public int getId() {
        return id;
    }

    public boolean isMatched() {
        return "matched".equals(status);
    }

    public String getType() {
        return type;
    }

    public User getUser() {
        return user;
    }

    public long getCreated_at() {
        return created_at;
    }
}
