package com.app.model.protocol.bean;

/**
 * A photo of a user's album, or an image of a post: the file, its preview and its review state.
 * selected marks a photo picked on the phone and not yet saved on the server.
 */
public class Album {

    private String id;
    private String file_url;
    private String preview_url;
    private String small_url;
    private String image_url;
    private int status;
    private transient boolean selected;

    public Album() {
    }

    public Album(String url) {
        this.image_url = url;
        this.file_url = url;
        this.preview_url = url;
    }

    public String getId() {
        return id;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
