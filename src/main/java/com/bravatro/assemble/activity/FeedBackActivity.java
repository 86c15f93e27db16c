/*
 * Hosts the feedback screen. onCreateWidget starts the FeedBackWidget and keeps it in a field.
 * onAfterCreate builds the title bar only when that field is set: a back arrow, the feedback
 * title, and a right text that opens a chat through the router from LocalCache.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.feedback.FeedBackWidget;
import com.bravatro.assemble.R;

import data.LocalCache;

import listener.ViewClickListener;

public class FeedBackActivity extends BaseActivity {
    public FeedBackWidget feedBackWidget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow finishes only when the widget field is set; with it null, a tap does
                // nothing.
                if (feedBackWidget != null) {
                    finish();
                }
            }
        });
        // With the field null, only the back arrow is added; title and right text are skipped.
        if (feedBackWidget != null) {
            setTitle(R.string.title_feedback);
            // The right text opens the customer-service chat (system chat 2).
            setRightText(R.string.title_feedback_kunder, new ViewClickListener() {
                @Override
                public void onClick(View v) {
                    if (feedBackWidget != null) {
                        LocalCache.getInstance().getRouter().openChatById(2);
                    }
                }
            });
            // Colours the right text from a colour resource and sets its size to 14.
            setRightTextColor(getResources().getColor(R.color.secondary_end_color), 14f);
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        feedBackWidget = findViewById(R.id.widget);
        feedBackWidget.start(this);
        return feedBackWidget;
    }
}
