/*
 * Hosts a VideoPlayWidget in a full-screen window. onCreateWidget finds the widget in the layout,
 * starts it with this activity, keeps it in the public field and hands it back to the base class.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;
import com.cyretor.videoplay.VideoPlayWidget;

/**
 * Plays the video that the VideoForm names, full screen.
 */
public class FullScreenPlayActivity extends BaseActivity {

    public VideoPlayWidget widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_full_screen_play);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.fullScreen(this);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
