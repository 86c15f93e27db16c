/*
 * onCreateContent inflates the layout and whitens the status bar, and onCreateWidget finds the
 * FollowWidget, starts it and returns it as the core widget. onAfterCreate then adds a back arrow
 * that finishes the activity and a title read from a string resource.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.follow.FollowWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * The users the current user follows.
 */
public class SettingFollow extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        // The title comes from a string resource, so it follows the device locale, unlike the
        // fixed literal titles on several other screens here.
        setTitle(getString(R.string.like_follow));
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_follow);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        FollowWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

}
