/*
 * Runs one video speed match through VideoSpeedPresenter. onAfterCreate starts matching, and the
 * presenter then calls back for progress, for a found match and for the end. On a match the
 * partner comes from presenter.getMatch(): their nickname is shown and a video call to them
 * starts.
 */
package com.cyretor.speeddating.videodating;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import data.DataManager;
import mvp.Presenter;
import videospeed.VideoSpeedPresenter;
import videospeed.VideoSpeedView;

/**
 * Video speed matching: waits for the server to pair the user, then video-calls the partner.
 */
public class VideoSpeedWidget extends BaseWidget implements VideoSpeedView {

    private VideoSpeedPresenter presenter;

    public VideoSpeedWidget(Context context) {
        super(context);
    }

    public VideoSpeedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSpeedWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new VideoSpeedPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_speed_match);
    }

    @Override
    public void onAfterCreate() {
        presenter.startMatch();
    }

    @Override
    public void onMatchUpdate() {
        // This is the only place the matching text is set, so the status stays as the layout has
        // it until the first update.
        setText(R.id.tv_status, getString(R.string.speed_matching_video));
    }

    @Override
    public void onMatchStart() {
        User user = presenter.getMatch().getUser();
        setText(R.id.tv_status, getString(R.string.speed_matched));
        setText(R.id.tv_partner, user.getNickname());
        // Tagged "video_speed" as the call's source, unlike the audio flow's "speed_dating".
        DataManager.getCallController().startCall(user, "video", "video_speed");
    }

    @Override
    public void onMatchEnd() {
        setText(R.id.tv_status, getString(R.string.speed_finished));
    }
}
