/*
 * Read-only gift fields with no setters. No method here combines price and num, so a total such as
 * 3 gifts at a price of 10, giving 30, is left to the caller.
 */
package com.app.model.protocol.bean;

/**
 * A gift as a chat message shows it.
 */
public class Gift {

    private int id;
    private String name;
    private String image_url;
    private String title;
    private String content;
    private int price;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getNum() {
        return num;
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
