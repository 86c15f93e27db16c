/*
 * Shows the group members screen. It inflates its layout, tints the status bar white, switches the
 * statistical flag off and starts the widget from that layout.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.groupchat.members.GroupMembersWidget;
import com.bravatro.assemble.R;

//群成员
public class GroupMembersActivity extends BaseActivity {
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_members);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);
        this.setNeedStatistical(false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Any view under R.id.widget that is not a GroupMembersWidget fails this implicit cast.
        GroupMembersWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
