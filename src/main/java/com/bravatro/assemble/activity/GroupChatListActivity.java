/*
 * Hosts the group chat list screen. The base activity's create hooks run these overrides to turn
 * the ad off, fill the content from the layout, tint the status bar white and start the widget
 * found under R.id.widget. After creation they set the title and a back arrow that closes the
 * screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.groupchat.list.GroupChatListWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

//群聊界面
public class GroupChatListActivity extends BaseActivity {
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.hi_everybody);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener(){
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, such as the one in onCreateWidget,
        // or R.id.widget is not found.
        setContentView(R.layout.activity_group_chat_list);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white,false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // findViewById infers the GroupChatListWidget type, so a different view class under
        // R.id.widget fails here with ClassCastException.
        GroupChatListWidget widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }
}
