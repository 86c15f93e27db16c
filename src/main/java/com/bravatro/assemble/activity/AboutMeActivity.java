/*
 * Shows the app's name and version under a white status bar and title. The back arrow closes the
 * screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.util.Util;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 关于我们: the app's name and version.
 */
public class AboutMeActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_me);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
        setTitle(R.string.title_about_me);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        setViewText(R.id.tv_app_name, getString(R.string.app_name));
        // An unreadable version still shows the "V" prefix, because getVersionName returns an
        // empty string in that case.
        setViewText(R.id.tv_version, "V" + Util.getVersionName(this));
    }

    /**
     * The id must point to a TextView, or the cast fails.
     */
    private void setViewText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
