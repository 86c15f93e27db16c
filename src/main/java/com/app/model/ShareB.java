/*
 * Holds the six values passed to the constructor, in that order, with no null checks; the getters
 * return them as given, and only isShareImg can change after construction.
 */
package com.app.model;

/**
 * What a share sends: a link (title, url, summary, icon) or, with isShareImg, the local image in icon.
 */
public class ShareB {

    /**
     * Public and mutable, unlike the other fields, so the share mode can be changed after
     * construction.
     */
    public boolean isShareImg;
    private String title;
    private String url;
    private String content;
    private String icon;
    private String app_name;

    public ShareB(boolean isShareImg, String title, String url, String content, String icon, String app_name) {
        this.isShareImg = isShareImg;
        this.title = title;
        this.url = url;
        this.content = content;
        this.icon = icon;
        this.app_name = app_name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getApp_name() {
        return app_name;
    }
}
