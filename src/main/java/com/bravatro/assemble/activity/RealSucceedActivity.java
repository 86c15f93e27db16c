/*
 * Inflates its layout, paints the status bar white, and starts the RealSucceedWidget it holds as
 * the core widget; it sets no back arrow or title itself.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.RealSucceedWidget;
import com.bravatro.assemble.R;

/**
 * Shown when real-person verification succeeds.
 */
public class RealSucceedActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_succeed);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Held only as a local, so the activity keeps no reference to the widget after returning
        // it.
        RealSucceedWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
