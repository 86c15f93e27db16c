package com.app.model.form;

/**
 * The video that the full-screen player opens with.
 */
public class VideoForm {

    public String url;
}
