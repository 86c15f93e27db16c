package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the dueeeke video player's VideoView (a media device, not served): it keeps the
 * URL, the settings and the play state, and tells its listener when it starts and when it goes
 * idle; no picture or sound is decoded.
 */
public class VideoView extends FrameLayout {

    public static final int SCREEN_SCALE_CENTER_CROP = 5;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;

    /** Told of the play state. */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private String url;
    private boolean playing;
    private boolean looping;
    private boolean mute;
    private int screenScaleType;
    private View videoController;
    private OnStateChangeListener onStateChangeListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        playing = url != null;
        if (playing && onStateChangeListener != null) {
            onStateChangeListener.onPlayStateChanged(STATE_PLAYING);
        }
    }

    /**
     * Unlike the library's player, which reports STATE_PAUSED to its listeners on a pause, this
     * one only clears the flag and tells the listener nothing.
     */
    public void pause() {
        playing = false;
    }

    public void resume() {
        start();
    }

    public void release() {
        playing = false;
        if (onStateChangeListener != null) {
            onStateChangeListener.onPlayStateChanged(STATE_IDLE);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    /** The controller's view, shown over the video. */
    public void setVideoController(View videoController) {
        // The view is only kept and never added as a child, so nothing shows over the video; the
        // library's player adds its controller into its own container.
        this.videoController = videoController;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        onStateChangeListener = listener;
    }

    /** Never full screen here. */
    public boolean isFullScreen() {
        return false;
    }

    public void stopFullScreen() {
    }
}
