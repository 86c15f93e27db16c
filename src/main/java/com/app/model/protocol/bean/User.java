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
    private String constellation;
    private int complete_rate;
    private int diamond;
    private boolean vip;
    private List<AppMenu> menus;
    private List<AppMenu> top_menus;
    private String age_text;
    private String height_text;
    private String occupation;
    private String monologue;
    private int ring_status;
    private List<Album> albums;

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

    public String getAge_text() {
        return age_text;
    }

    public String getHeight_text() {
        return height_text;
    }

    public String getOccupation() {
        return occupation;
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

    /**
     * 1 once the logged-in user has chatted this user up.
     */
    public int getRing_status() {
        return ring_status;
    }

    public void setRing_status(int ring_status) {
        this.ring_status = ring_status;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
