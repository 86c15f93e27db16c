/*
 * A picture with a full file URL, a preview URL and a small URL. getImage_url chooses which one to
 * display, and selected marks a local pick that is not yet uploaded.
 */
package com.app.model.protocol.bean;

/**
 * A picture: a user's album photo or one image of a post.
 */
public class Album {

    private String id;
    private String file_url;
    private String preview_url;
    private int status;
    private String small_url;
    private boolean selected;

    public Album() {
    }

    /**
     * For a picture known by one URL: both file_url and preview_url point to it, so getImage_url
     * returns that URL.
     */
    public Album(String url) {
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

    /** The image to show: the preview when there is one, else the file. */
    public String getImage_url() {
        // Only a null preview falls back to the file; any preview string that is set is returned
        // as it is.
        return preview_url != null ? preview_url : file_url;
    }

    public int getStatus() {
        return status;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getSmall_url() {
        return small_url;
    }

    /** Picked on the phone and waiting to be uploaded. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
