/*
 * Hosts the blacklist screen. onCreateContent inflates activity_blacklist and makes the status bar
 * white. onCreateWidget finds the BlackListWidget in that layout, starts it with this activity and
 * hands it to the base class. onAfterCreate adds the title and a back arrow that closes the
 * screen, so the list behaviour itself lives in the widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.blacklist.BlackListWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 拉黑列表界面
 */
public class BlackListActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.blacklist);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_blacklist);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // findViewById searches the content view, so activity_blacklist must already be set or
        // this returns null.
        BlackListWidget blackListWidget = findViewById(R.id.widget);
        blackListWidget.start(this);
        return blackListWidget;
    }
}
