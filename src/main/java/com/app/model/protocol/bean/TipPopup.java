package com.app.model.protocol.bean;

import java.util.List;

/**
 * A popup the server asks for: a title, a text and buttons that each carry a client url.
 */
public class TipPopup {

    private String title;
    private String content;
    private List<Button> buttons;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
