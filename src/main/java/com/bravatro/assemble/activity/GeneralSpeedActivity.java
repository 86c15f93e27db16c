/*
 * Hosts the general speed dating screen with a transparent status bar. onCreateWidget starts the
 * GeneralSpeedWidget and keeps it in a field. A back key press posts an event on the default
 * EventBus and then tells the widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.speeddating.general.GeneralSpeedWidget;
import com.bravatro.assemble.R;

import org.greenrobot.eventbus.EventBus;

public class GeneralSpeedActivity extends BaseActivity {

    public GeneralSpeedWidget generalSpeedWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_general_speed);
        super.onCreateContent(savedInstanceState);
        // The two-argument helper makes the bar transparent; other screens call a three-argument
        // form for white.
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent);
    }

    @Override
    public CoreWidget onCreateWidget() {
        generalSpeedWidget = findViewById(R.id.widget);
        generalSpeedWidget.start(this);
        return generalSpeedWidget;
    }

    /**
     * For back, posts the integer 6 on the default EventBus, then calls the widget's
     * onBackKeyDown. super.onKeyDown is never called, and every key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(6);
            generalSpeedWidget.onBackKeyDown();
        }
        return false;
    }
}
