/*
 * Hosts the photo upload screen. onCreateContent sets the layout and a white status bar, and
 * onCreateWidget finds the UploadPhotoWidget, starts it with this activity and returns it.
 * onAfterCreate then sets the title and the back icon.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.uploadphoto.UploadPhotoWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 上传照片
 */
public class UploadPhotoActivity extends BaseActivity {

    /**
     * Kept in a field so the back handler can test it; it stays null until onCreateWidget assigns
     * it.
     */
    public UploadPhotoWidget uploadPhotoWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_photo);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        uploadPhotoWidget = findViewById(R.id.widget);
        uploadPhotoWidget.start(this);
        return uploadPhotoWidget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.reply_accosting_photo);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // A back click before the widget has been found leaves the screen open.
                if (uploadPhotoWidget != null) {
                    finish();
                }
            }
        });
    }
}
