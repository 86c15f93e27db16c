/*
 * onCreateContent inflates the layout and whitens the status bar, and onCreateWidget stores and
 * starts the UpLoadTextWidget. onAfterCreate sets the title from R.string.accosting_reply_say and
 * adds a back arrow.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.uploadtext.UpLoadTextWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class UpLoadTextActivity extends BaseActivity {

    /**
     * Assigned in onCreateWidget and read only by the back handler.
     */
    public UpLoadTextWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.accosting_reply_say);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A back tap closes the screen only when widget is non-null, that is, after
                // onCreateWidget has run.
                if (widget != null) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_text);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
