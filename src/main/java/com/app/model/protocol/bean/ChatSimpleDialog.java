/*
 * Holds one text that is set in the constructor and only read afterwards.
 */
package com.app.model.protocol.bean;

/**
 * The text of a call-invitation message, or of a recall tip.
 */
public class ChatSimpleDialog {

    private String content;

    public ChatSimpleDialog(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
