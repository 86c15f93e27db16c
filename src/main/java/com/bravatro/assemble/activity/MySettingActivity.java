package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.person.setting.AuthSettingWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

//我的设置界面
public class MySettingActivity extends BaseActivity {
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.setting);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Called after the base onBeforeCreate, so this value replaces whatever that step set.
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_setting);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);

    }

    @Override
    public CoreWidget onCreateWidget() {
        // Held only in a local, so the activity keeps no reference of its own and relies on the
        // returned value.
        AuthSettingWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
