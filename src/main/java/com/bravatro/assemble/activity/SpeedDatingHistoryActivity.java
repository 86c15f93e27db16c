/*
 * onCreateContent inflates the layout and whitens the status bar, and onCreateWidget stores and
 * starts the SpeedDatingHistoryWidget. onAfterCreate then adds a title from a string resource and
 * a back arrow that closes the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.speeddating.history.SpeedDatingHistoryWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class SpeedDatingHistoryActivity extends BaseActivity {

    public SpeedDatingHistoryWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The back tap finishes only after onCreateWidget has stored the widget; before
                // that it is ignored.
                if (widget != null) {
                    finish();
                }
            }
        });
        // Uses the resource-id overload of setTitle, so the text follows the device locale.
        setTitle(R.string.title_speeddatinghistory);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_speed_dating_history);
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
