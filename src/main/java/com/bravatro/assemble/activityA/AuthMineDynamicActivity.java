/*
 * Hosts the own-posts screen. onCreateWidget finds the AuthAuthMineDynamicWidget under
 * mine_widget, starts it and returns it. onAfterCreate fixes className before the base setup, and
 * addViewAction sets the title and attaches backListener. No status bar color is set here.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.widget.CoreWidget;
import com.cyretor.minedynamic.AuthAuthMineDynamicWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/***
 * 自己动态
 */
public class AuthMineDynamicActivity extends BaseActivity {
    public AuthAuthMineDynamicWidget mineDynamicWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_dynamic_auth);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        mineDynamicWidget = findViewById(R.id.mine_widget);
        mineDynamicWidget.start(this);
        return mineDynamicWidget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Assigned before super.onAfterCreate, so the base step already sees the fixed name.
        className = "MineDynamicActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle("我的动态");
        setLeftPic(R.mipmap.icon_back_black, backListener);
    }

    /**
     * Finishes on any click, without checking which view was clicked.
     */
    public ViewClickListener backListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            finish();
        }
    };
}
