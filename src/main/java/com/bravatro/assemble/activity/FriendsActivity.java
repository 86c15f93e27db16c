/*
 * Shows the friend list by placing a FriendFragment in the fl_fragment container of
 * activity_friends. onCreateContent inflates the layout, makes the status bar white, stores the
 * support fragment manager and adds the fragment on a first start only. onAfterCreate sets the
 * back arrow and the title.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import friend.FriendFragment;
import listener.ViewClickListener;

public class FriendsActivity extends BaseActivity {
    /**
     * Set in onCreateContent and used there to add the fragment.
     */
    public FragmentManager fragmentManager;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(getString(R.string.friend_ship_friend));
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friends);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
        // Stored before the restore check, so the field is set even on a recreated screen.
        fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        FriendFragment friendFragment = new FriendFragment();
        fragmentManager.beginTransaction().add(R.id.fl_fragment, friendFragment).show(friendFragment).commit();
    }
}
