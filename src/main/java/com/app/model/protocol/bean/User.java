package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * A user as the server describes one; the logged-in user also carries the session token.
 */
public class User extends BaseProtocol {

    private int id;
    private String nickname;
    private int sex;
    private int age;
    private String avatar_url;
    private String token;
    private String redirect_url;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getToken() {
        return token;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    private String monologue;
    private int charm_value;
    private int fortune_value;

    public String getMonologue() {
        return monologue;
    }

    public int getCharm_value() {
        return charm_value;
    }

    public int getFortune_value() {
        return fortune_value;
    }
}
