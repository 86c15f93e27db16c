/*
 * Extends the library's VideoView with a stored row container and an optional callback. start and
 * release run the library's behaviour first and only then report to the callback, so the callback
 * always sees the state as it stands after the library has acted.
 */
package com.app.player.ijk;

import android.content.Context;
import android.view.ViewGroup;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * The app's list player: the library's video view, told which row container it plays in, and
 * telling a callback when it stops so the row shows its cover again.
 */
public class IjkVideoView extends VideoView {

    /** Told of playback in the row. */
    public interface StateChangedCallback {
        void onPlayStop();

        void onStateChanged(IjkVideoView videoView, int newState);

        void onProgressChanged(IjkVideoView videoView, int percent);
    }

    private boolean canCache;
    /**
     * The container given last. setPlayerContainer only stores the reference here.
     */
    private ViewGroup playerContainer;
    /**
     * Null until it is set. Each report checks for null first, so the view also plays without a
     * callback.
     */
    private StateChangedCallback stateChangedCallback;

    public IjkVideoView(Context context) {
        super(context);
    }

    /** Whether the video is kept on disk while it plays. */
    public void setCanCache(boolean canCache) {
        this.canCache = canCache;
    }

    /**
     * @param fullScreen whether the container is the full screen one
     */
    public void setPlayerContainer(ViewGroup container, boolean fullScreen) {
        playerContainer = container;
    }

    public ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    public void setStateChangedCallback(StateChangedCallback callback) {
        stateChangedCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (stateChangedCallback != null) {
            // The state is read right after super.start() returns. Only two values are ever
            // reported here: STATE_PLAYING when isPlaying() is already true, and STATE_IDLE
            // otherwise, for example while the video is still preparing.
            stateChangedCallback.onStateChanged(this, isPlaying() ? STATE_PLAYING : STATE_IDLE);
        }
    }

    @Override
    public void release() {
        super.release();
        if (stateChangedCallback != null) {
            // Runs after the library has released the player, so the listener learns of the stop
            // only once playback has ended.
            stateChangedCallback.onPlayStop();
        }
    }
}
