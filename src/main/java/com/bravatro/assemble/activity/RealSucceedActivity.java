package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.RealSucceedWidget;
import com.bravatro.assemble.R;

/**
 * Success screen. It sets no title or back icon itself, only the layout, the status bar and the
 * widget.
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
        // Requires the layout from onCreateContent. A null lookup makes start throw.
        RealSucceedWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
