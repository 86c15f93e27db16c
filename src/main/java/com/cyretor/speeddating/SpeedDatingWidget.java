/*
 * Runs one audio speed match through SpeedDatingPresenter. After creation it starts matching, and
 * the presenter reports back through the two SpeedDatingView callbacks. A match shows the
 * partner's nickname and opens an audio call to them. The finish callback only changes the status
 * text.
 */
package com.cyretor.speeddating;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.SpeedDating;
import com.bravatro.assemble.R;

import data.DataManager;
import mvp.Presenter;
import speeddating.SpeedDatingPresenter;
import speeddating.SpeedDatingView;

/**
 * Audio speed matching: waits for the server to pair the user, then calls the partner.
 */
public class SpeedDatingWidget extends BaseWidget implements SpeedDatingView {

    private SpeedDatingPresenter presenter;

    public SpeedDatingWidget(Context context) {
        super(context);
    }

    public SpeedDatingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedDatingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new SpeedDatingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_speed_match);
        // The status reads as the matching message until the presenter answers.
        setText(R.id.tv_status, getString(R.string.speed_matching_audio));
    }

    @Override
    public void onAfterCreate() {
        presenter.match();
    }

    @Override
    public void onSpeedDatingMatched(SpeedDating speedDating) {
        setText(R.id.tv_status, getString(R.string.speed_matched));
        setText(R.id.tv_partner, speedDating.getUser().getNickname());
        // The call is tagged "speed_dating" as its source, where the video flow uses
        // "video_speed".
        DataManager.getCallController().startCall(speedDating.getUser(), "audio", "speed_dating");
    }

    @Override
    public void onSpeedDatingFinished() {
        setText(R.id.tv_status, getString(R.string.speed_finished));
    }
}
