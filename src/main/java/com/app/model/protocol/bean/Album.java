package com.app.model.protocol.bean;

/**
 * A picture: a user's album photo or one image of a post.
 */
public class Album {

    private String id;
    private String file_url;
    private String preview_url;
    private int status;

    public Album() {
    }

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
        return preview_url != null ? preview_url : file_url;
    }

    public int getStatus() {
        return status;
    }
}
