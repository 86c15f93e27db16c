/*
 * A mutable description of a popup button: content is its label, style its look and client_url the
 * link it opens. All three have setters, so a button can also be built locally.
 */
package com.app.model.protocol.bean;

/**
 * A button of a tip popup: its text, its look and the link it opens.
 */
public class Button {

    private String content;
    private String style;
    private String client_url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }
}
