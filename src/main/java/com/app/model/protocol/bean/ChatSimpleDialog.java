package com.app.model.protocol.bean;

/**
 * The text of a call-invitation message.
 */
public class ChatSimpleDialog {

    private String content;

    public String getContent() {
        return content;
    }
}
