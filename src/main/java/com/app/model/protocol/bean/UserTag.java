/*
 * Holds a tag group with its title and the text and background colour strings it is drawn in. The
 * list starts empty, but setList may replace it with any list, including null.
 */
package com.app.model.protocol.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of tags with the colours it is drawn in.
 */
public class UserTag {

    private List<String> list = new ArrayList<>();
    private String text_color;
    private String back_color;
    private String tag_title;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBack_color() {
        return back_color;
    }

    public String getTag_title() {
        return tag_title;
    }
}
