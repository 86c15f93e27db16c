package com.app.model.protocol.bean;

import com.app.model.form.VideoForm;

/**
 * A post ("dynamic"): its author, text, images or video or voice clip, place, time and likes.
 */
public class Dynamic {

    private String id;
    private User user;
    private String content;
    private String show_at_text;
    private String city_name;
    private String like_num;
    private boolean is_like;
    private String audio_url;
    private String duration;
    private String[] preview_urls;
    private String[] file_urls;
    private String video_url;
    private String video_cover_url;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getShow_at_text() {
        return show_at_text;
    }

    public String getCity_name() {
        return city_name;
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
        return video_url != null && !video_url.isEmpty();
    }

    public VideoForm getVideoForm() {
        VideoForm form = new VideoForm();
        form.url = video_url;
        form.cover_url = video_cover_url;
        return form;
    }
}
