package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

/**
 * A user as the server describes one; the logged-in user also carries the session token.
 */
public class User extends BaseProtocol implements java.io.Serializable {

    private int id;
    private boolean forbidden;
    private boolean noble;
    private String role;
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
    private String city_name;
    private String age_text;
    private String height_text;
    private String occupation;
    private String monologue;
    private int real_person_status;
    private int ring_status;
    private String noble_icon_url;
    private List<Album> albums;
    private UserDynamic newest_feed;
    private boolean seal_account;
    private boolean video_confirm;
    private int video_price;
    private String video_price_text;
    private boolean audio_confirm;
    private int audio_price;
    private String audio_price_text;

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

    public String getCity_name() {
        return city_name;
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

    private int charm_value;
    private int fortune_value;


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

    public int getReal_person_status() {
        return real_person_status;
    }

    /**
     * 0: not chatted up yet, 1: chatted up, waiting for an answer, 2: may chat.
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

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public int getCharm_value() {
        return charm_value;
    }

    public int getFortune_value() {
        return fortune_value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public UserDynamic getNewest_feed() {
        return newest_feed;
    }

    public boolean isSealAccount() {
        return seal_account;
    }

    public boolean getVideo_confirm() {
        return video_confirm;
    }

    public int getVideo_price() {
        return video_price;
    }

    public String getVideo_price_text() {
        return video_price_text;
    }

    public boolean getAudio_confirm() {
        return audio_confirm;
    }

    public int getAudio_price() {
        return audio_price;
    }

    public String getAudio_price_text() {
        return audio_price_text;
    }

    /** Forbidden to speak in the group it was asked of. */
    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    /** Its part in a group: "owner" or "member". */
    public String getRole() {
        return role;
    }

    public boolean isNoble() {
        return noble;
    }

    public void setNoble(boolean noble) {
        this.noble = noble;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setReal_person_status(int real_person_status) {
        this.real_person_status = real_person_status;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }
}
