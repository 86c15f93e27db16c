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
 * Screen for editing common reply phrases, which is what the title means. The title and back icon
 * are set in onAfterCreate.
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
        // The widget is held only as a local, so the activity keeps no reference to it after
        // start.
        RespondChatWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
