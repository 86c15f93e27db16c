/*
 * Hosts the screen for publishing a dynamic post. The AuthCreateDynamicWidget found under
 * create_widget is started and kept in a field. One listener handles the title bar: the left view
 * finishes, and either of two right-hand views calls the widget's publish. className is set before
 * the layout and base call in onCreateContent.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.dynamic.createdynamic.AuthCreateDynamicWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class CreateDynamicActivity extends BaseActivity {
    public AuthCreateDynamicWidget createDynamicWidget;

    /**
     * view_top_right and btn_top_right both lead to publish, so whichever right-hand control the
     * layout shows sends the post.
     */
    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.view_top_left) {
                finish();
            } else if (id == R.id.view_top_right) {
                createDynamicWidget.publish();
            } else if (id == R.id.btn_top_right) {
                createDynamicWidget.publish();
            }
        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        setTitle("发布动态");
        // The right control is wired by id through setViewOnClick instead of setRightText as on
        // other screens.
        setViewOnClick(R.id.btn_top_right, clickListener);
        setLeftPic(R.mipmap.icon_back_black, clickListener);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // className is an inherited field, set here before the layout is inflated and the base
        // method runs.
        className = "CreateDynamicActivity";
        setContentView(R.layout.activity_create_dynamic);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // This layout names its widget create_widget, not widget as on the other screens.
        createDynamicWidget = findViewById(R.id.create_widget);
        createDynamicWidget.start(this);
        return createDynamicWidget;
    }
}
