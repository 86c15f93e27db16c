/*
 * Hosts the profile edit screen around an AuthEditInfoWidget, which onCreateWidget finds and
 * starts. onAfterCreate wires the back icon to the widget's own back handling and sets the title
 * from the user the widget shows. The system back press saves through the widget before leaving.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.person.edit.AuthEditInfoWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 编辑个人信息
 */
public class AuthEditInfoActivity extends BaseActivity {

    public AuthEditInfoWidget editInfoWidget;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_edit_info);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        editInfoWidget = findViewById(R.id.widget);
        editInfoWidget.start(this);
        return editInfoWidget;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The icon does not finish directly; any closing is left to handleBack.
                if (editInfoWidget != null) {
                    editInfoWidget.handleBack();
                }
            }
        });
        if (editInfoWidget != null) {
            User user = editInfoWidget.getOtherUser();
            // A null other user gives the fixed title "个人资料"; otherwise the title is that user's
            // nickname.
            if (user == null) {
                setTitle("个人资料");
            } else {
                setTitle(user.getNickname());
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (editInfoWidget != null) {
            // saveInfo runs before super.onBackPressed, so it is called while the activity is
            // still open.
            editInfoWidget.saveInfo();
        }
        super.onBackPressed();
    }
}
