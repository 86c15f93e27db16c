/*
 * Holds one shared muted, looping video player for a list of feed items and moves it between item
 * containers. onCreateContent builds the player and the list, and releases the player when the
 * item holding it is detached, unless it is full screen. When the player goes idle, its state
 * listener pulls it out of its parent and keeps the playing position as resumePosition, which
 * onResume hands back to playAt. onPause releases the player fully rather than pausing it.
 */
package com.cyretor.dynamic;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.player.StandardVideoController;
import com.app.player.ijk.IjkVideoView;
import com.app.util.DisplayHelper;
import com.cyretor.bjtayh.R;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.dynamictab.RoundedOutlineProvider;

import mvp.Presenter;

public class RecyclerViewVideoWidget extends BaseWidget {

    public RecyclerViewVideoWidget(Context context) {
        super(context);
    }

    public RecyclerViewVideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewVideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeRecyclerView recyclerView;
    /**
     * -1 means nothing is playing; both releaseVideo and the idle state listener reset it to -1.
     */
    public int playingPosition = -1; //当前正在播放的位置
    /**
     * -1 means resumeVideo has nothing to restart; the value is copied from playingPosition when
     * the player goes idle.
     */
    public int resumePosition = -1;  //恢复播放的位置
    public IjkVideoView videoView;
    public StandardVideoController videoController;

    /**
     * 播放指定位置的item的视频
     *
     * @param position 位置
     */
    public void playAt(int position) {

    }

    /**
     * Releases instead of pausing, so playback later restarts through resumeVideo and playAt
     * rather than continuing where it stopped.
     */
    public void pauseVideo() {
        releaseVideo();
    }

    /**
     * The view leaves whatever layout holds it, a FrameLayout or an item's RelativeLayout container.
     */
    public void detachVideoView(View itemView) {
        // A view can have only one parent, so the shared player must leave its old container
        // before another one can add it; a view with no parent is left alone.
        if (itemView == null) return;
        ViewParent parent = itemView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(itemView);
        }
    }


    @Override
    public void addViewAction() {

    }

    @Override
    public void onCreateContent() {
        // Allows playback on mobile data. initVideoView runs before the detach listener is added
        // because that listener compares children against videoView.
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
        initVideoView();
        setupRecyclerView();
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RelativeLayout container = view.findViewById(R.id.player_container);
                if (container == null) {
                    return;
                }
                View v = container.getChildAt(0);
                // Only the first child of the item's player_container is checked, and the player
                // is released only when that child is the shared player and it is not full screen.
                if (v != null && v == videoView && !videoView.isFullScreen()) {
                    releaseVideo();
                }
            }
        });
    }

    @Override
    public Presenter getPresenter() {
        // The widget uses no presenter, so this returns null.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    /**
     * Release comes first; then the player leaves full screen, and the activity is forced to
     * portrait if it asked for another orientation.
     */
    public void releaseVideo() {
        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        if (getActivity() != null &&
                getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // playingPosition is cleared only after release(), so if release() reports STATE_IDLE
        // synchronously, the listener still copies the old position into resumePosition.
        playingPosition = -1;
    }

    public void resumeVideo() {
        if (resumePosition == -1) {
            return;
        }
        playAt(resumePosition);
    }

    public void initVideoView() {
        // Built once per widget with the activity context. The settings below turn off caching,
        // loop and mute playback, and clip the view to corners rounded by 5 dp with centre-crop
        // scaling.
        videoView = new IjkVideoView(getActivity());
        videoView.setCanCache(false);
        videoView.setLooping(true);
        videoView.setMute(true);
        videoView.setOutlineProvider(new RoundedOutlineProvider(DisplayHelper.dp2px(5)));
        videoView.setClipToOutline(true);
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Idle is the reset point: the view leaves its item, and the last playing position
                // is kept for resumeVideo.
                if (playState == VideoView.STATE_IDLE) {
                    detachVideoView(videoView);
                    resumePosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        // The controller shows no loading indicator, takes no gestures and is neither focusable
        // nor clickable.
        videoController = new StandardVideoController(getActivity());
        videoController.setShowLoading(false);
        videoController.setGestureEnabled(false);
        videoController.setFocusable(false);
        videoController.setClickable(false);
        videoView.setVideoController(videoController);
    }

    public void setupRecyclerView() {

    }

}
