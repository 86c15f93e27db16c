/*
 * Shows a real-person verification result screen. onCreateContent inflates the layout and whitens
 * the status bar, onCreateWidget finds the RealResultWidget, stores it and starts it, and
 * onAfterCreate adds a fixed title and a back arrow that finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.RealResultWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class RealResultActivity extends BaseActivity {

    /**
     * Stays null until onCreateWidget assigns it, and stays public so other code can reach the
     * started widget.
     */
    public RealResultWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        setTitle("真人认证失败");
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_result);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
