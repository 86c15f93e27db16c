/*
 * The back arrow and the confirm text both run one shared listener, which asks the AuthTagWidget
 * to submit its tags. onCreateWidget stores and starts the widget, and onAfterCreate takes the
 * title from it. setRightTextColor is overridden to load the right button when it is missing
 * before styling it.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.person.edit.tag.AuthTagWidget;
import com.bravatro.assemble.R;

public class TagActivity extends BaseActivity {

    public AuthTagWidget widget;
    /**
     * Built with the activity, before widget is set, so taps before onCreateWidget do nothing;
     * neither the back arrow nor the confirm text calls finish here.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (widget != null) {
                widget.submitTags();
            }
        }
    };

    @Override
    public void addViewAction() {
        super.addViewAction();
        setLeftPic(R.mipmap.icon_back_black, clickListener);
        setRightText("确定", clickListener);
        // 0x80B27AF6 is an ARGB colour with alpha 0x80, so the text is drawn about half
        // transparent; 14 goes to TextView.setTextSize, which reads it as sp.
        setRightTextColor(0x80B27AF6, 14);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        if (widget != null) {
            setTitle(widget.getTagTitle());
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tag);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    @Override
    public void setRightTextColor(int color, float size) {
        if (btnRight == null) {
            loadRightButton();
        }
        btnRight.setTextColor(color);
        btnRight.setTextSize(size);
        btnRight.getPaint().setFakeBoldText(true);
    }

}
