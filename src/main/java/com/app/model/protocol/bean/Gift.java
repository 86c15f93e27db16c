package com.app.model.protocol.bean;

/**
 * A gift as a chat message shows it.
 */
public class Gift {

    private String image_url;
    private String title;
    private String content;

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
