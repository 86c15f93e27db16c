/*
 * One line of text, null when the answer leaves it out.
 */
package com.app.model.protocol.bean;

/**
 * One line of the messages tab's news.
 */
public class Headline {

    private String content;

    public String getContent() {
        return content;
    }
}
