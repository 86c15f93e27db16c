/*
 * Shows the phone number verification screen. The layout and white status bar are set, and
 * onCreateWidget finds the layout's widget as a BaseWidget, starts it and returns it.
 * onAfterCreate adds a back icon that finishes and the fixed title.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/***
 * 手机号认证
 */
public class AuthPhoneActivity extends BaseActivity {


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_phone);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // start receives this activity; the widget class itself is fixed by the layout.
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
        setTitle("手机号认证");
    }
}
