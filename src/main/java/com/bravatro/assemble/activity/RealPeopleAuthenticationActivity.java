/*
 * Starts the PeopleAuthWidget from the layout and returns it as the core widget. The same step
 * adds a back arrow that finishes the activity and sets a fixed title, so the toolbar is set up
 * only when onCreateWidget runs.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.peopleauth.PeopleAuthWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * Real-person verification screen.
 */
public class RealPeopleAuthenticationActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_people_authentication);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Needs the layout from onCreateContent to be set already, because findViewById returns
        // null when the id is not in the current content view.
        PeopleAuthWidget peopleAuthWidget = findViewById(R.id.widget);
        peopleAuthWidget.start(this);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        setTitle("真人认证");
        return peopleAuthWidget;
    }
}
