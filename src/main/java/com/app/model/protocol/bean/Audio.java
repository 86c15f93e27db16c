/*
 * Holds a voice clip whose values are set only through the constructor; there are no setters, so a
 * changed clip needs a new Audio.
 */
package com.app.model.protocol.bean;

/**
 * A voice message: its URL on the server and its length in seconds.
 */
public class Audio {

    private String audio_url;
    private int duration;

    public Audio() {
    }

    public Audio(String audio_url, int duration) {
        this.audio_url = audio_url;
        this.duration = duration;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public int getDuration() {
        return duration;
    }
}
