/*
 * Not a BaseProtocol: error_code is its own field, with a setter, and tip_popup holds the popup
 * that goes with a refusal.
 */
package com.app.model.protocol.bean;

/**
 * Whether the user may use one feature (a call, ...), with the popup to show when not.
 */
public class GroupAbility {

    private int error_code;
    private TipPopup tip_popup;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public TipPopup getTip_popup() {
        return tip_popup;
    }
}
