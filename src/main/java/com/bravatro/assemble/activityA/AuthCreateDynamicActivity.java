/*
 * Hosts the post-a-dynamic screen. The widget under create_widget is found, started and returned
 * from onCreateWidget. addViewAction sets the fixed title and attaches backListener to the back
 * icon. className gets a fixed value before the layout and base content setup run.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.dynamic.createdynamic.AuthCreateDynamicWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/***
 * 发布动态
 */
public class AuthCreateDynamicActivity extends BaseActivity {

    public AuthCreateDynamicWidget createDynamicWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Assigned before super.onCreateContent, so the base setup sees this value rather than any
        // default.
        className = "CreateDynamicActivity";
        setContentView(R.layout.activity_create_dynamic_auth);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        createDynamicWidget = findViewById(R.id.create_widget);
        createDynamicWidget.start(this);
        return createDynamicWidget;
    }

    @Override
    public void addViewAction() {
        // The base action setup runs first, and the title and back icon are applied after it.
        super.addViewAction();
        setTitle("发布动态");
        setLeftPic(R.mipmap.icon_back_black, backListener);
    }

    /**
     * Only a click on view_top_left finishes; other views do nothing.
     */
    public ViewClickListener backListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (view.getId() == R.id.view_top_left) {
                finish();
            }
        }
    };
}
