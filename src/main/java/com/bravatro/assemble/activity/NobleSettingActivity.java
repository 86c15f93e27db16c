/*
 * Shows the switch list from the shared switch-setting layout, limited to the "noble" group, under
 * a title and a back button. The notification and privacy screens use the same layout, each with
 * its own group name.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;
import com.cyretor.setting.SwitchSettingWidget;

import listener.ViewClickListener;

/**
 * 贵族特权设置
 */
public class NobleSettingActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_switch_setting);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        SwitchSettingWidget widget = findViewById(R.id.widget);
        // The group is assigned before start(this), so the widget already holds it when it is
        // started.
        widget.group = "noble";
        widget.start(this);
        return widget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_noble_setting);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }
}
