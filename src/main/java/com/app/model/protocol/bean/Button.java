package com.app.model.protocol.bean;

/**
 * A popup button: its text and the client url that a tap hands on.
 */
public class Button {

    private String content;
    private String client_url;

    public String getContent() {
        return content;
    }

    public String getClient_url() {
        return client_url;
    }
}
