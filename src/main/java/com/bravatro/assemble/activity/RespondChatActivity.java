/*
 * Inflates its layout and paints the status bar white, then finds the RespondChatWidget, starts it
 * and hands it back as the core widget. After creation it adds a fixed title and a back arrow that
 * closes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.respond_chat.RespondChatWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 编辑常用回复语: the common reply phrases, edited.
 */
public class RespondChatActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("编辑常用回复语");
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_respond_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Kept only as a local, so the activity has no handle on the widget once it has been
        // returned.
        RespondChatWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
