package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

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
    private String monologue;
    private String constellation;
    private int complete_rate;
    private int diamond;
    private boolean vip;
    private List<AppMenu> menus;
    private List<AppMenu> top_menus;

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

    public String getMonologue() {
        return monologue;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getComplete_rate() {
        return complete_rate;
    }

    public int getDiamond() {
        return diamond;
    }

    public boolean isVip() {
        return vip;
    }

    public List<AppMenu> getMenus() {
        return menus;
    }

    public List<AppMenu> getTop_menus() {
        return top_menus;
    }
}
