package com.app.model.protocol.bean;

import java.util.ArrayList;

/**
 * A popup that the server asks the app to show: title, content and buttons.
 */
public class TipPopup {

    private String title;
    private String content;
    private String type;
    private boolean show_close;
    private ArrayList<Button> buttons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public boolean isShow_close() {
        return show_close;
    }

    public void setShow_close(boolean show_close) {
        this.show_close = show_close;
    }

    public ArrayList<Button> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<Button> buttons) {
        this.buttons = buttons;
    }
}
