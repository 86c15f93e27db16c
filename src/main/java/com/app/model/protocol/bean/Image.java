/*
 * The picture of a message, with the local path kept beside the server URLs; width and height give
 * its size.
 */
package com.app.model.protocol.bean;

/**
 * A picture in a message: the sender's own file, and the server's URLs for it.
 */
public class Image {

    private String local_url;
    private String preview_url;
    private String big_url;
    private int width;
    private int height;

    public Image() {
    }

    /**
     * Both server URLs get the same url, so the preview and the big view show one file; width and
     * height are stored as they are given.
     */
    public Image(String local_url, String url, int width, int height) {
        this.local_url = local_url;
        this.preview_url = url;
        this.big_url = url;
        this.width = width;
        this.height = height;
    }

    public String getLocal_url() {
        return local_url;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public String getBig_url() {
        return big_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
