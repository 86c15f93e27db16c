package com.app.model.protocol.bean;

/**
 * A gift: its name, picture and price, and, on a gift wall, how many the user has received.
 */
public class Gift {

    private int id;
    private String name;
    private String image_url;
    private int price;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
