/*
 * Holds a popup description with a title, content, icon, type, a close-control flag and a list of
 * buttons. Every field has both a getter and a setter, so a popup can arrive from the server or be
 * put together on the client.
 */
package com.app.model.protocol.bean;

import java.util.List;

/**
 * A popup with a message, an optional icon and close control, and its buttons.
 */
public class TipPopup {

    private String title;
    private String content;
    private String icon;
    private String type;
    private boolean show_close;
    /**
     * Stays null until it is set or filled from data, so a popup given no buttons may report a
     * null list rather than an empty one.
     */
    private List<Button> buttons;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isShow_close() {
        return show_close;
    }

    public void setShow_close(boolean show_close) {
        this.show_close = show_close;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
