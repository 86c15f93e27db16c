/*
 * today_bonus is a single SignIn apart from the week list, so today's reward can be read without
 * searching daily_bonus.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.SignIn;

import java.util.List;

/**
 * The sign-in week: its days, today's day, whether today is signed, and a notice that blocks
 * signing in on this device (empty when none).
 */
public class SignInListP extends BaseProtocol {

    private List<SignIn> daily_bonus;
    private SignIn today_bonus;
    private boolean is_complete;
    private String device_title;

    public List<SignIn> getDaily_bonus() {
        return daily_bonus;
    }

    public SignIn getToday_bonus() {
        return today_bonus;
    }

    public boolean isIs_complete() {
        return is_complete;
    }

    public String getDevice_title() {
        return device_title;
    }
}
