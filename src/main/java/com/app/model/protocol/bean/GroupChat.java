/*
 * A group with its name, poster, notice, the caller's role, the pin price text and two featured
 * users. Every field except member_count has a setter, so a held copy can be updated in place
 * after a change.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * A group chat as the server describes one.
 */
public class GroupChat extends BaseProtocol {

    private int id;
    private String name;
    private String poster_url;
    private String system_notice;
    /**
     * A string from the server; none of its values are tested in this class.
     */
    private String role;
    private String top_price_text;
    private User charm_user;
    private User fortune_user;
    /**
     * The only field without a setter.
     */
    private int member_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(String system_notice) {
        this.system_notice = system_notice;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTop_price_text() {
        return top_price_text;
    }

    public void setTop_price_text(String top_price_text) {
        this.top_price_text = top_price_text;
    }

    public User getCharm_user() {
        return charm_user;
    }

    public void setCharm_user(User charm_user) {
        this.charm_user = charm_user;
    }

    public User getFortune_user() {
        return fortune_user;
    }

    public void setFortune_user(User fortune_user) {
        this.fortune_user = fortune_user;
    }

    public int getMember_count() {
        return member_count;
    }
}
