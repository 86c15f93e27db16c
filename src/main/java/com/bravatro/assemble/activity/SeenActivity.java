/*
 * Inflates its layout and starts whatever widget the layout holds under R.id.widget, returning it
 * as the core widget. After creation it adds a fixed title and a back arrow that finishes the
 * activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 谁看过我: the users who viewed my profile.
 */
public class SeenActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        setTitle("谁看过我");
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seen);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Typed as the general BaseWidget because only start is called; the view in the layout
        // must be a BaseWidget, or this assignment throws ClassCastException.
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
