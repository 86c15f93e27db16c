/*
 * Shows a tick state for each of three verifications and sends taps on their rows to a shared
 * CertifiClickListener. The states are read from the runtime user in onResume rather than at
 * creation. Coming back from a verification screen therefore redraws them with whatever the user
 * object holds at that moment.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;
import com.cyretor.certifi.CertifiClickListener;

import listener.ViewClickListener;

/**
 * 认证信息: the phone, ID-card and real-person verification states; a row not yet verified opens
 * its verification screen.
 */
public class AuthInfoActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_auth_info);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_auth_info);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // A single listener is created and bound to all three rows, so every tap reaches the same
        // object along with the tapped view.
        CertifiClickListener certifiClickListener = new CertifiClickListener();
        setViewOnClick(R.id.rl_phone_contifi, certifiClickListener);
        setViewOnClick(R.id.rl_name_certifi, certifiClickListener);
        setViewOnClick(R.id.rl_real_certifi, certifiClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = BaseRuntimeData.getInstance().getUser();
        // Only a flag of exactly 1 shows the row as verified; 0 or any other value leaves it
        // unselected, so getMobile_auth() returning 2 shows no tick.
        findViewById(R.id.iv_certifi_phone).setSelected(user.getMobile_auth() == 1);
        findViewById(R.id.iv_certifi_name).setSelected(user.getIdcard_auth() == 1);
        findViewById(R.id.iv_certifi_real).setSelected(user.getReal_person_status() == 1);
    }
}
