/*
 * The user model shared by profiles, chats, groups, matching and the session. Most fields are
 * filled from server replies and read through getters. A few setters let the client change state
 * locally, such as follow, block, ring status, role flags or edited profile values. Two methods
 * derive values: getCityHeightAge joins display texts, and setAge(String) pulls a number out of
 * picker text. Because the class is Serializable, every non-transient field type it holds, such as
 * the lists, AppMenu, Album, Dynamic, TipPopup and UserTag, must be serializable too.
 */
package com.app.model.protocol.bean;

import android.text.TextUtils;

import com.app.model.protocol.BaseProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * A user as the server describes one; the logged-in user also carries the session token.
 */
public class User extends BaseProtocol implements java.io.Serializable {

    /**
     * Server id of the user. setId lets the client build a user from an id alone.
     */
    private int id;
    private boolean forbidden;
    private boolean noble;
    private String role;
    private String nickname;
    /**
     * Sex code. BaseUtil.getDefaultAvatar treats 0 as the woman avatar and any other value as the
     * default one.
     */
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
    /**
     * The price as a number and the text shown for it are separate fields, and neither is derived
     * from the other here. The same holds for the audio pair below.
     */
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

    /**
     * The city, height and age that the user has, in that order, joined by " | ".
     */
    public String getCityHeightAge() {
        // Each part is kept only when it is neither null nor empty, so a missing value leaves no
        // empty slot or doubled separator. For example, city "A", no height and age "25" give "A |
        // 25", and none of the three gives an empty string.
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{city_name, height_text, age_text}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join(" | ", parts);
    }

    public String getOccupation() {
        return occupation;
    }

    /**
     * Charm and fortune counters, read as sent. Their declaration in mid-class has no effect on
     * how they are filled.
     */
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

    /**
     * Lets the client change the chat-up state locally without waiting for a new server reply.
     */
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

    /**
     * Relationship and profile display state follows. blacking and following have setters, so a
     * block or follow can be reflected at once on the client.
     */
    private boolean blacking;
    private boolean following;
    private int audio_status;
    private String distance;
    private int avatar_status;
    private String avatar_status_text;
    private boolean guide_ring;
    private String select_tab;
    private TipPopup tip_popup;
    private String remark;
    private List<Dynamic> feeds;
    private List<String> audios;
    private int audio_duration;
    private String audio_url;
    private String sex_text;
    private String education;
    private String marriage;
    private String income;
    /**
     * Tag group shown on the profile, with its own colours and title.
     */
    private UserTag personal_tags;

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public UserDynamic getNewest_feed() {
        return newest_feed;
    }

    public boolean isBlacking() {
        return blacking;
    }

    public void setBlacking(boolean blacking) {
        this.blacking = blacking;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public int getAudio_status() {
        return audio_status;
    }

    public void setAudio_status(int audio_status) {
        this.audio_status = audio_status;
    }

    public String getDistance() {
        return distance;
    }

    public int getAvatar_status() {
        return avatar_status;
    }

    public void setAvatar_status(int avatar_status) {
        this.avatar_status = avatar_status;
    }

    public String getAvatar_status_text() {
        return avatar_status_text;
    }

    public void setAvatar_status_text(String avatar_status_text) {
        this.avatar_status_text = avatar_status_text;
    }

    public boolean isGuide_ring() {
        return guide_ring;
    }

    public String getSelect_tab() {
        return select_tab;
    }

    public TipPopup getTip_popup() {
        return tip_popup;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public List<Dynamic> getFeeds() {
        return feeds;
    }

    public List<String> getAudios() {
        return audios;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getSex_text() {
        return sex_text;
    }

    public String getEducation() {
        return education;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getIncome() {
        return income;
    }

    public UserTag getPersonal_tags() {
        return personal_tags;
    }

    private String invitation_code;
    private int mobile_auth;
    private int idcard_auth;
    private String hometown;

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The age as the pickers give it: its digits, or none for no age. */
    public void setAge(String age) {
        // Every non-digit character is removed and the remaining digits are read as one number.
        // "25 years" gives 25, while null, empty or digit-free text gives 0. Digits separated by
        // other characters are joined, so "18-25" gives 1825. Ten or more digits such as
        // "9999999999" exceed the int range, and Integer.parseInt then throws
        // NumberFormatException.
        String digits = age == null ? "" : age.replaceAll("\\D", "");
        this.age = digits.isEmpty() ? 0 : Integer.parseInt(digits);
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

    public void setMobile_auth(int mobile_auth) {
        this.mobile_auth = mobile_auth;
    }

    public int getIdcard_auth() {
        return idcard_auth;
    }

    public void setIdcard_auth(int idcard_auth) {
        this.idcard_auth = idcard_auth;
    }

    public String getHometown() {
        return hometown;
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

    /**
     * Sets the age exactly as given, with no range check.
     */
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
