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
}
