/*
 * Shows the friend list by placing a FriendFragment into the fl_fragment container, with a fixed
 * title and a back icon that finishes. The fragment is added only on a fresh start; a recreated
 * activity skips the add.
 */
package com.bravatro.assemble.activityA;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import friend.FriendFragment;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 聊天好友
 */

public class AuthFriendActivity extends BaseActivity {

    public FragmentManager fragmentManager;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_friend);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
        fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        // Adding again after recreation would stack a second FriendFragment over the one the
        // fragment manager restores.
        FriendFragment friendFragment = new FriendFragment();
        // commit is asynchronous, so the fragment is attached after this method returns, not at
        // once.
        fragmentManager.beginTransaction()
                .add(R.id.fl_fragment, friendFragment)
                .show(friendFragment)
                .commit();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
        setTitle("我的好友");
    }
}
