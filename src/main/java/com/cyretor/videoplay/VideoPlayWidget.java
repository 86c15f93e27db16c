/*
 * Plays a single video in a VideoView. The video comes either directly from a VideoForm param or
 * from a post id given as a string of digits, which VideoPlayPresenter resolves. The widget closes
 * whenever there is nothing it can play. Pause, resume and destroy are passed on to the player, so
 * playback follows the screen's lifecycle.
 */
package com.cyretor.videoplay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.model.form.VideoForm;
import com.bravatro.assemble.R;
import com.dueeeke.videoplayer.player.VideoView;

import mvp.Presenter;

/**
 * A video full screen: the one the screen's VideoForm names, or the video of the post whose id is
 * the screen's param.
 */
public class VideoPlayWidget extends BaseWidget {

    private VideoPlayPresenter presenter;
    private VideoView videoView;

    public VideoPlayWidget(Context context) {
        super(context);
    }

    public VideoPlayWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new VideoPlayPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_video_play);
        videoView = findViewById(R.id.video_view);
    }

    @Override
    public void onAfterCreate() {
        Object form = getParam();
        String id = getParamStr();
        // A VideoForm param takes priority over an id. An id must be non-empty and all digits, or
        // else the screen closes.
        if (form instanceof VideoForm) {
            play((VideoForm) form);
        } else if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            presenter.loadDynamic(Integer.parseInt(id));
        } else {
            finish();
        }
    }

    /**
     * Called both from onAfterCreate and by the presenter; a null form, or one without a URL,
     * closes the screen.
     */
    public void play(VideoForm form) {
        if (form == null || TextUtils.isEmpty(form.url)) {
            finish();
            return;
        }
        videoView.setUrl(form.url);
        videoView.start();
    }

    public VideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onPause() {
        videoView.pause();
    }

    @Override
    public void onResume() {
        // Resume is skipped until a URL has been set, so nothing resumes while the post is still
        // loading.
        if (videoView.getUrl() != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the widget down.
        videoView.release();
        super.onDestroy();
    }
}
