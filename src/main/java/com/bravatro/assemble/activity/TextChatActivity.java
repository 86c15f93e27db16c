/*
 * Lets its TextChatWidget drive the toolbar through ChatCallback: the widget sets the title and
 * the right-hand text, and taps on that text go back to the widget's onRightClick. onCreateWidget
 * registers the callback before starting the widget. onAfterCreate adds a back arrow that finishes
 * the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.DisplayHelper;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.respond_chat.text_chat.TextChatWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;
import respondchat.ChatCallback;

public class TextChatActivity extends BaseActivity implements ChatCallback {

    public TextChatWidget widget;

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
        setContentView(R.layout.activity_text_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        // The callback is set before start, so any title or right-text update made while the
        // widget starts reaches this activity.
        widget.setCallBack(this);
        widget.start(this);
        return widget;
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }

    @Override
    public void onRightTextChanged(String text) {
        // Each call passes a new listener that forwards the tap to widget.onRightClick, so the
        // widget decides what the right text does.
        setRightText(text, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                widget.onRightClick();
            }
        });
        setRightTextColor(0xFFA967F2, DisplayHelper.dp2px(4));
    }
}
