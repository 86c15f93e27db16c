/*
 * Shows the system chat screen. The layout and white status bar are set, and onCreateWidget finds
 * the layout's widget as a BaseWidget, starts it and returns it. No title or back icon is
 * configured here.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 系统聊天
 */
public class AuthSystemChatActivity extends BaseActivity {


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_system_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

}
