package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.userdynamic.TaUserDynamicWidget;
import com.bravatro.assemble.R;

/**
 * Sets no title or back icon. It colours the status bar in onAfterCreate rather than in
 * onCreateContent.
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
        // Looks up R.id.mine_widget, not R.id.widget as the sibling screens do, so the layout must
        // use that id.
        widget = findViewById(R.id.mine_widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }
}
