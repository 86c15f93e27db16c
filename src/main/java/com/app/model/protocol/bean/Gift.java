package com.app.model.protocol.bean;

/**
 * A gift: as the gift panel lists it and as a chat message shows it.
 */
public class Gift {

    private int id;
    private String image_url;
    private String title;
    private String content;
    private int price;

    public int getId() {
        return id;
    }

    /** In diamonds. */
    public int getPrice() {
        return price;
    }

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
