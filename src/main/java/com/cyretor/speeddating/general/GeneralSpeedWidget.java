/*
 * Offers a choice between audio and video speed matching. Each button hands the router the same
 * empty first argument, and only the type differs.
 */
package com.cyretor.speeddating.general;

import android.content.Context;
import android.util.AttributeSet;

import com.app.activity.BaseWidget;
import com.bravatro.assemble.R;

import base.AppController;

/**
 * Picks a speed match: audio or video.
 */
public class GeneralSpeedWidget extends BaseWidget {

    public GeneralSpeedWidget(Context context) {
        super(context);
    }

    public GeneralSpeedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralSpeedWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_general_speed);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_audio, v -> AppController.getInstance().getRouter().openSpeedMatch("", "audio"));
        setViewOnClick(R.id.tv_video, v -> AppController.getInstance().getRouter().openSpeedMatch("", "video"));
    }

    /**
     * Closes the page on back without setting a result.
     */
    public void onBackKeyDown() {
        finish();
    }
}
