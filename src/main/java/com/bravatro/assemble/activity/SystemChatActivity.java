/*
 * Inflates its layout, whitens the status bar, and starts the AuthSystemChatWidget found there as
 * the core widget. It sets no title or back arrow itself and overrides hideKeyboard.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.chat.system.AuthSystemChatWidget;
import com.bravatro.assemble.R;

public class SystemChatActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Kept only as a local, so the activity does not touch the widget again after start.
        AuthSystemChatWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    /**
     * A touch outside the text field does not hide the keyboard here.
     */
    @Override
    public boolean hideKeyboard(View currentView, MotionEvent motionEvent) {
        return false;
    }
}
