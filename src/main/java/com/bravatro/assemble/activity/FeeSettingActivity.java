/*
 * Hosts the private chat price list. It inflates activity_fee_setting with a white status bar and
 * starts the FeeSettingWidget found there. onAfterCreate sets the title from a resource and adds a
 * back arrow that finishes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.feesetting.FeeSettingWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 私聊价格选择列表
 */
public class FeeSettingActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.fee_setting);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fee_setting);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The widget is only returned, not kept in a field, so nothing else in this class can
        // reach it.
        FeeSettingWidget feeSettingWidget = findViewById(R.id.widget);
        feeSettingWidget.start(this);
        return feeSettingWidget;
    }
}
