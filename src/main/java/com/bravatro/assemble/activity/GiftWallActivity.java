/*
 * Hosts a widget from its layout under a title and a back button that finishes. Unlike most
 * screens here, it sets no status bar colour.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 礼物墙: the gifts a user has received; opened with that User as its form.
 */
public class GiftWallActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gift_wall);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // The title is read through getString from a string resource, so the text follows the
        // app's locale.
        setTitle(getString(R.string.gift_wall_title));
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public CoreWidget onCreateWidget() {
        BaseWidget widget = findViewById(R.id.widget);
        // The widget is started with this activity before it is returned from onCreateWidget.
        widget.start(this);
        return widget;
    }
}
