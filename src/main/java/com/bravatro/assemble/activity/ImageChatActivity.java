package com.bravatro.assemble.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.DisplayHelper;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.respond_chat.image_chat.ImageChatWidget;
import com.bravatro.assemble.R;

import respondchat.ChatCallback;
import listener.ViewClickListener;

/**
 * Hosts the image chat screen and acts as its widget's ChatCallback. The widget reports title and
 * right-hand text changes back to this activity, which shows them in its title bar. A tap on that
 * text is handed back to the widget through onRightTextClick.
 */
public class ImageChatActivity extends BaseActivity implements ChatCallback {
    /**
     * Kept as a field so the right-text listener can reach the widget once onCreateWidget has
     * assigned it.
     */
    public ImageChatWidget widget;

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
        setContentView(R.layout.activity_image_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        // The callback is registered before start, so it is already in place for anything start
        // reports.
        widget.setCallBack(this);
        widget.start(this);
        return widget;
    }

    @Override
    public void onRightTextChanged(String text) {
        // Each text change installs a new listener and reapplies the colour, replacing the
        // previous ones.
        setRightText(text, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                widget.onRightTextClick();
            }
        });
        // Purple colour with a size argument of dp2px(4), converted from dp to pixels for the
        // current screen density.
        setRightTextColor(Color.parseColor("#ffa967f2"), DisplayHelper.dp2px(4));
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }
}
