/*
 * Screen for the real-name verification step. It shows only a title and two ways back, and does no
 * verification work itself.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * Stand-in for the third-party real-name (face) verification service, a sign-in service that is
 * not available here: the screen says so and offers the way back.
 */
public class AliRealNameAuthenticationActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ali_real_name_auth);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(getString(R.string.title_real_name_auth));
        // A single listener is shared, so the back arrow and the on-screen back text both just
        // finish the screen.
        ViewClickListener back = new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        };
        setLeftPic(R.mipmap.icon_back_black, back);
        setViewOnClick(R.id.tv_back, back);
    }
}
