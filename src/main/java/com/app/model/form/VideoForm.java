package com.app.model.form;

/**
 * What the full-screen player is opened with: the video's address and its cover.
 */
public class VideoForm {

    public String url;
    public String cover_url;
}
