/*
 * onCreateContent inflates the layout, onCreateWidget stores and starts the ReportWidget, and
 * onAfterCreate adds a back arrow and a title. Both of those last two depend on the widget having
 * been stored first.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.report.ReportWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class ReportActivity extends BaseActivity {

    public ReportWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Back finishes the activity only once widget is set; before onCreateWidget has
                // run, the tap does nothing.
                if (widget != null) {
                    finish();
                }
            }
        });
        // The title from R.string.title_report is applied only if onCreateWidget has already
        // stored the widget by this point.
        if (widget != null) {
            setTitle(getString(R.string.title_report));
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report);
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
