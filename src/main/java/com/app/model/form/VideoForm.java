/*
 * Carries a video's address and its preview address, both set once through the constructor.
 */
package com.app.model.form;

/**
 * The video a player screen opens.
 */
public class VideoForm {

    public String url;
    public String preview_url;

    public VideoForm(String url, String preview_url) {
        this.url = url;
        this.preview_url = preview_url;
    }
}
