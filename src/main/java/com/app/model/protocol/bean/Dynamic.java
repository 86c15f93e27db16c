/*
 * A post whose media kind follows from its fields: a non-empty video_url makes it a video,
 * audio_url with duration makes it a clip, and the two URL arrays hold its images. like_num and
 * is_like are the only fields with setters, matching what a Like answer returns.
 */
package com.app.model.protocol.bean;

import com.app.model.form.VideoForm;

/**
 * A post: its author, text, and either images, an audio clip or a video.
 */
public class Dynamic {

    private int id;
    private User user;
    private String content;
    private String city_name;
    private String show_at_text;
    private String like_num;
    private boolean is_like;
    private String audio_url;
    /**
     * Kept as a string, so it has to be parsed before any arithmetic.
     */
    private String duration;
    private String[] preview_urls;
    private String[] file_urls;
    private String video_url;
    private String video_preview_url;

    public int getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getShow_at_text() {
        return show_at_text;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getAudio_url() {
        return audio_url;
    }

    /** The audio clip's length in seconds. */
    public String getDuration() {
        return duration;
    }

    public String[] getPreview_urls() {
        return preview_urls;
    }

    public String[] getFile_urls() {
        return file_urls;
    }

    public boolean isVideo() {
        // A null or empty video_url means there is no video.
        return video_url != null && !video_url.isEmpty();
    }

    public String getVideoPreviewUrl() {
        return video_preview_url;
    }

    public VideoForm getVideoForm() {
        // Builds a new VideoForm on every call from video_url and video_preview_url as they stand,
        // null included.
        return new VideoForm(video_url, video_preview_url);
    }
}
