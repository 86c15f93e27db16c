/*
 * Hosts the charm level screen. onCreateContent inflates activity_charm_level with a white status
 * bar, onCreateWidget starts the CharmWidget from that layout, and onAfterCreate sets the title
 * and a back arrow that finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.level.charm.CharmWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class CharmLevelActivity extends BaseActivity {

    /**
     * Assigned in onCreateWidget and null until then.
     */
    public CharmWidget charmWidget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // A literal string, not a string resource like most other screens use.
        setTitle("魅力等级");
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charm_level);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        charmWidget = findViewById(R.id.widget);
        charmWidget.start(this);
        return charmWidget;
    }

}
