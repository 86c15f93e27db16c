/*
 * Inflates its layout and starts the TaUserDynamicWidget held under R.id.mine_widget, keeping it
 * in a public field. Once creation is done it whitens the status bar.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.userdynamic.TaUserDynamicWidget;
import com.bravatro.assemble.R;

/**
 * Another user's posts, for the user of the UserTa form.
 */
public class TaUserDynamicActivity extends BaseActivity {
    public TaUserDynamicWidget widget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ta_dynamic);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Looked up by R.id.mine_widget, not the R.id.widget id the other screens use.
        widget = findViewById(R.id.mine_widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Here the status bar is set in onAfterCreate rather than in onCreateContent, and no title
        // or back arrow is added.
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }
}
