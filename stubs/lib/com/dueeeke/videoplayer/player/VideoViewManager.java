package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the dueeeke video player's VideoViewManager (a media device, not served): it keeps
 * the players by tag and the mobile-network setting.
 */
public class VideoViewManager {

    private static final VideoViewManager instance = new VideoViewManager();
    private final Map<String, VideoView> videoViews = new HashMap<>();
    private boolean playOnMobileNetwork;

    public static VideoViewManager instance() {
        return instance;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }

    public void add(VideoView videoView, String tag) {
        videoViews.put(tag, videoView);
    }

    public VideoView get(String tag) {
        return videoViews.get(tag);
    }
}
