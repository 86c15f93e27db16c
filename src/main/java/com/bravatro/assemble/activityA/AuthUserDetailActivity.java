/*
 * Shows the widget from its layout with no title, back button or status bar colour of its own.
 * onCreateWidget starts the widget with this activity and returns it.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

/**
 * 用户详情: one user's profile, opened with a UserForm.
 */
public class AuthUserDetailActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_user_detail);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
