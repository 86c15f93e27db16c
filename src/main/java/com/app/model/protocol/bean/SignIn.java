/*
 * Holds one day's entry of the sign-in week as the server sends it, read through plain getters.
 * Besides status, the day carries its own today and tomorrow flags, two icon addresses and display
 * texts. fr_person is the only field with a setter, so it is the one value the client may change
 * after parsing.
 */
package com.app.model.protocol.bean;

/**
 * One day of the daily sign-in week. Status: 0 today, still to sign; 1 signed; 2 still to come;
 * anything else a day that was missed.
 */
public class SignIn {

    private String amount_text;
    private String day_text;
    private int status;
    private String icon_url;
    private String active_icon_url;
    private boolean is_today;
    private boolean is_tomorrow;
    private boolean fr_person;

    public String getAmount_text() {
        return amount_text;
    }

    public String getDay_text() {
        return day_text;
    }

    public int getStatus() {
        return status;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getActive_icon_url() {
        return active_icon_url;
    }

    public boolean isIs_today() {
        return is_today;
    }

    public boolean isIs_tomorrow() {
        return is_tomorrow;
    }

    public boolean isFr_person() {
        return fr_person;
    }

    public void setFr_person(boolean fr_person) {
        this.fr_person = fr_person;
    }
}
