package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * A user as the server describes one; the logged-in user also carries the session token.
 */
public class User extends BaseProtocol {

    private int id;
    private String nickname;
    private int sex;
    private String age;
    private String avatar_url;
    private String token;
    private String redirect_url;
    private String invitation_code;
    private int mobile_auth;
    private int idcard_auth;
    private int complete_rate;
    private String hometown;
    private String occupation;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getMobile_auth() {
        return mobile_auth;
    }

    public int getIdcard_auth() {
        return idcard_auth;
    }

    public int getComplete_rate() {
        return complete_rate;
    }

    public String getHometown() {
        return hometown;
    }

    public String getOccupation() {
        return occupation;
    }
}
