/*
 * Hosts the group chat screen. The layout is set, the status bar takes the chat background color
 * instead of white, and onCreateWidget finds, starts and returns the AuthGroupChatWidget. Keyboard
 * hiding on outside touches is switched off.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.groupchat.AuthGroupChatWidget;
import com.bravatro.assemble.R;

/**
 * 群聊
 */
public class AuthGroupChatActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_chat_auth);
        super.onCreateContent(savedInstanceState);
        // The app color R.color.chat_bg is passed rather than a platform color, so the bar matches
        // the chat background.
        StatusBarHelper.setStatusBarColor(this, R.color.chat_bg, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        AuthGroupChatWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    /**
     * A touch outside the text field does not hide the keyboard here.
     */
    @Override
    public boolean hideKeyboard(View v, MotionEvent ev) {
        return false;
    }
}
