/*
 * Hosts the profile editing screen through AuthEditInfoWidget, which is kept in a field.
 * onAfterCreate asks the widget for another user to choose the mode: without one, the edit title
 * shows and tv_complete saves; with one, that user's nickname becomes the title. The two back
 * paths differ: the system back key saves and then closes, while the top-left arrow hands control
 * to the widget. setRightTextColor is overridden to create the right button if needed and to draw
 * its text bold.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.person.edit.AuthEditInfoWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

public class EditInfoActivity extends BaseActivity {
    public AuthEditInfoWidget editInfoWidget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through the widget's handleBack(), not finish().
                if (editInfoWidget != null) {
                    editInfoWidget.handleBack();
                }
            }
        });
        // Title and complete button are set only when the widget field is already assigned; while
        // it is null, neither is set.
        if (editInfoWidget != null) {
            User otherUser = editInfoWidget.getOtherUser();
            // No other user: edit-info title, and tv_complete triggers saveInfo.
            if (otherUser == null){
                setTitle(R.string.title_edit_info);
                setViewOnClick(R.id.tv_complete, new ViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editInfoWidget != null) {
                            editInfoWidget.saveInfo();
                        }
                    }
                });
            }else{
                // Another user is present: their nickname becomes the title, and tv_complete gets
                // no listener here.
                setTitle(otherUser.getNickname());
            }
        }
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editinfo);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        editInfoWidget = findViewById(R.id.widget);
        editInfoWidget.start(this);
        return editInfoWidget;
    }

    /**
     * Saves before the base class handles back, so a system back press stores edits before the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        if (editInfoWidget != null) {
            editInfoWidget.saveInfo();
        }
        super.onBackPressed();
    }

    /**
     * Creates the right button on first use, so the colour can be applied even before any right
     * text was set.
     */
    @Override
    public void setRightTextColor(int color, float textSize) {
        if (null == btnRight) {
            loadRightButton();
        }
        btnRight.setTextColor(color);
        btnRight.setTextSize(textSize);
        // Fake bold draws heavier strokes on the text; the button's typeface stays the same.
        btnRight.getPaint().setFakeBoldText(true);
    }
}
