/*
 * Runs the video speed-dating screen. The layout and a transparent status bar are set up, the
 * VideoSpeedWidget is found and started, and a VideoSpeedPresenter is created lazily and first
 * forced in onAfterCreate. Pressing back opens a confirmation dialog instead of leaving.
 * Cancelling the dialog reports "close" through the presenter and finishes, while confirming only
 * dismisses it. The three match callbacks take no action.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.BaseActivity;
import com.app.dialog.SpeedDatingDialog;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.speeddating.videodating.VideoSpeedWidget;
import com.bravatro.assemble.R;

import org.greenrobot.eventbus.EventBus;

import videospeed.VideoSpeedPresenter;

import videospeed.VideoSpeedView;

/**
 * 视频速配
 */
public class VideoSpeedActivity extends BaseActivity implements VideoSpeedView {

    public VideoSpeedPresenter presenter;
    public VideoSpeedWidget videoSpeedWidget;

    @Override
    public VideoSpeedPresenter getPresenter() {
        // Created on the first call and reused afterward, so every caller shares one presenter.
        if (presenter == null)
            presenter = new VideoSpeedPresenter(this);
        return presenter;
    }

    @Override
    public void onMatchUpdate(){

    }
    @Override
    public void onMatchStart(){

    }
    @Override
    public void onMatchEnd(){

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Called for its side effect, so the presenter field is non-null before showExitDialog
        // reads it directly.
        getPresenter();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_speed);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent, true);
    }

    @Override
    public CoreWidget onCreateWidget() {
        videoSpeedWidget = findViewById(R.id.widget);
        videoSpeedWidget.start(this);
        return videoSpeedWidget;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the dialog. The base key handling is never called, and false is
        // returned for every key.
        if (keyCode==KeyEvent.KEYCODE_BACK)showExitDialog();
        return false;
    }
    /**
     * For sex 0 the dialog gets the earning message and confirm text; otherwise it keeps its defaults.
     * getSelfUser must not be null here.
     */
    public void showExitDialog(){
        // Posts the integer 36 on the default EventBus before the dialog is built.
        EventBus.getDefault().post(36);
        final SpeedDatingDialog speedDatingDialog = new SpeedDatingDialog(this);
        if(presenter.getSelfUser().getSex()==0) {
            speedDatingDialog.setConfirmText("继续赚钱");
            speedDatingDialog.setContent("确定放弃视频速配聊天赚钱吗?");
        }
        speedDatingDialog.setOnActionListener(new SpeedDatingDialog.OnActionListener() {
            @Override
            public void onCancel() {
                // Cancel is the leave path: the close report goes out before finish.
                presenter.reportClose("close");
                finish();
            }

            @Override
            public void onConfirm() {
                speedDatingDialog.dismiss();
            }
        });
        speedDatingDialog.show();

    }
}
