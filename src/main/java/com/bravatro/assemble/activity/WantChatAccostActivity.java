/*
 * Hosts the want-chat-accost screen. The layout and white status bar come first, and
 * onCreateWidget finds and starts the WantChatAccostWidget. onAfterCreate sets the title from a
 * string resource and a back icon that finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.want_chat_accost.WantChatAccostWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 想去聊天
 */
public class WantChatAccostActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before any findViewById, including the one in onCreateWidget, or
        // the lookups return null.
        setContentView(R.layout.activity_want_chat_accost);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(getString(R.string.want_goto_chat_accost));
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Held only locally; the activity keeps no reference after returning it.
        WantChatAccostWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
