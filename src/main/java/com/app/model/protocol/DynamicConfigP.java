/*
 * Holds the limits a post editor checks against: how many items may be picked, and the shortest
 * and longest video allowed, both in seconds.
 */
package com.app.model.protocol;

/**
 * The server's limits for a new post.
 */
public class DynamicConfigP extends BaseProtocol {

    private int max_select_count;
    private int min_video_duration;
    private int max_video_duration;

    public int getMax_select_count() {
        return max_select_count;
    }

    /** In seconds. */
    public int getMin_video_duration() {
        return min_video_duration;
    }

    /** In seconds. */
    public int getMax_video_duration() {
        return max_video_duration;
    }
}
