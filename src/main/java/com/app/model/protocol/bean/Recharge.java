/*
 * Describes a top-up request from the server, with a screen type, a web page address and a source
 * value. Each check compares type exactly and case-sensitively with one fixed string. A null or
 * unknown type therefore makes all four checks false, and the URL and source are read as sent.
 */
package com.app.model.protocol.bean;

/**
 * How the server asks the user to top up: which recharge screen, the web page, the source.
 */
public class Recharge {

    private String type;
    private String recharge_url;
    private String fee_fr;

    public boolean isRechargeNormalWeb() {
        return "normal_web".equals(type);
    }

    public boolean isRechargeAndroidDiamond() {
        return "android_diamond".equals(type);
    }

    public boolean isRechargeWeb() {
        return "web".equals(type);
    }

    public boolean isRechargeAndroidVip() {
        return "android_vip".equals(type);
    }

    public String getRecharge_url() {
        return recharge_url;
    }

    public String getFee_fr() {
        return fee_fr;
    }
}
