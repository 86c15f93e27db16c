/*
 * Holds the preview widget from its layout, started with this activity and kept in a public field,
 * under a black status bar.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;
import com.cyretor.picturepreview.PicturePreviewWidget;

/**
 * Pages through a post's or a user's pictures; answers request 25 with the page shown as ADAPTER_POSITION.
 */
public class PicturePreviewActivity extends BaseActivity {

    public PicturePreviewWidget widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_preview);
        super.onCreateContent(savedInstanceState);
        // Unlike the white screens, this call passes only the colour and no third flag.
        StatusBarHelper.setStatusBarColor(this, android.R.color.black);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
