/*
 * Reuses the phone verification screen unchanged except for its heading.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.bravatro.assemble.activityA.AuthPhoneActivity;

/**
 * Binding a phone to the account: the phone screen under its own title.
 */
public class BindingPhoneNumberActivity extends AuthPhoneActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // This is set after super.onAfterCreate, so it replaces any title the parent step set.
        setTitle("绑定手机号");
    }
}
