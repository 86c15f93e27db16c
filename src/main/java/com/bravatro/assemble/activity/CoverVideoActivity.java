/*
 * Hosts the cover video screen. addViewAction puts a back arrow on the left and an upload text on
 * the right, both routed through one listener. onCreateWidget keeps the CoverVideoWidget in a
 * field so the right button can call its uploadVideo.
 */
package com.bravatro.assemble.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.subinfo.covervideo.CoverVideoWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class CoverVideoActivity extends BaseActivity {
    public CoverVideoWidget coverVideoWidget;

    /**
     * Branches on the clicked view's id: the top-left view finishes, the top-right view uploads,
     * and any other id is ignored.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.view_top_left) {
                finish();
            } else if (id == R.id.view_top_right) {
                // Uses the field set in onCreateWidget, so the upload depends on that having run.
                coverVideoWidget.uploadVideo();
            }
        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle(R.string.title_covervideo);
        setRightText("上传", clickListener);
        setLeftPic(R.mipmap.icon_back_black, clickListener);
        // Colours the right text with a purple parsed from hex and sets its size to 14.
        setRightTextColor(Color.parseColor("#B27AF6"), 14f);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cover_video);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        coverVideoWidget = findViewById(R.id.widget);
        coverVideoWidget.start(this);
        return coverVideoWidget;
    }
}
