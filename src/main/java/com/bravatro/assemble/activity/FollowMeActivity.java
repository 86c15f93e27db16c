/*
 * Shows one of two lists in the fl_fragment container, chosen by the screen's parameter string.
 * "friendship" gives CallRecordFragment with the call record title; any other value gives
 * FollowMeFragment with the follow-me title. The container and white status bar come from
 * onCreateContent. There is no widget; the fragments supply the content.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import callrecord.CallRecordFragment;
import followme.FollowMeFragment;
import listener.ViewClickListener;

public class FollowMeActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Only the exact param "friendship" shows the call record list. Anything else, including
        // an empty or missing param, shows the follow-me list.
        String paramsStr = getParamStr();
        if (TextUtils.equals(paramsStr, "friendship")) {
            CallRecordFragment fragment = new CallRecordFragment();
            // A recreated screen gets its fragment back from the saved state.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, fragment).show(fragment).commit();
            }
            // The title is set on every creation, restored or not, so it matches the branch taken.
            setTitle(getString(R.string.call_record));
        } else {
            FollowMeFragment fragment = new FollowMeFragment();
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, fragment).show(fragment).commit();
            }
            setTitle(getString(R.string.title_follow_me));
        }
        // The back arrow is the same in both branches and simply finishes.
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_follow_me);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }
}
