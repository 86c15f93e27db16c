/*
 * Hosts the chat settings screen. It inflates activity_chat_setting, starts whatever widget
 * carries the id widget in that layout and returns it to the base class. onAfterCreate adds a back
 * arrow that finishes the screen and a literal title.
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
 * 聊天设置activity
 */
public class ChatSettingActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("聊天设置");
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_setting);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Held only as BaseWidget, so any widget subclass placed under this id works; only
        // start(this) is called on it here.
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
