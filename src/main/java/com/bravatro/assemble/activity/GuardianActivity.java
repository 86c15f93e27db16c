/*
 * Guardian screen that inflates its layout, tints the status bar white and starts the widget the
 * layout puts under R.id.widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

//守护界面
public class GuardianActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guardian);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Typed as the general BaseWidget, so whichever BaseWidget subclass the layout declares is
        // started.
        BaseWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
