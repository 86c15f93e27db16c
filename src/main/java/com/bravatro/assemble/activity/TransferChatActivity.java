/*
 * Registers itself as the ChatCallback of a TransferChatWidget and then starts it as the core
 * widget, so the title follows whatever the widget reports. onAfterCreate adds a back arrow that
 * finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.respond_chat.transfer_chat.TransferChatWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;
import respondchat.ChatCallback;

/**
 * The widget sets this screen's title through ChatCallback.
 */
public class TransferChatActivity extends BaseActivity implements ChatCallback {

    public TransferChatWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        // Registered before start, so title updates sent while the widget starts are not lost.
        widget.setCallBack(this);
        widget.start(this);
        return widget;
    }

    @Override
    public void onTitleChanged(String title) {
        // Uses the String overload of setTitle with the text exactly as the widget supplies it.
        setTitle(title);
    }

    /**
     * Right-text updates from the widget are accepted but change nothing on this screen.
     */
    @Override
    public void onRightTextChanged(String text) {

    }
}
