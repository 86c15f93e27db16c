/*
 * Hosts the fortune level screen. onCreateContent inflates activity_fortune_level with a white
 * status bar, onCreateWidget starts the FortuneWidget from that layout, and onAfterCreate sets a
 * literal title and a back arrow that finishes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.level.FortuneWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class FortuneLevelActivity extends BaseActivity {
    /**
     * Set in onCreateWidget; null until then.
     */
    public FortuneWidget fortuneWidget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("财富等级");
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fortune_level);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        fortuneWidget = findViewById(R.id.widget);
        fortuneWidget.start(this);
        return fortuneWidget;
    }
}
