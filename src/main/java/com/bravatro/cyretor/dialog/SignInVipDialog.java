/*
 * Runs the same sign-in flow as SignInDialog, with only its content text replaced by the VIP
 * message after the base constructor has built the layout.
 */
package com.bravatro.cyretor.dialog;

import android.content.Context;

import com.bravatro.assemble.R;

/**
 * Today's sign-in for a VIP member, whose bonus the server doubles.
 */
public class SignInVipDialog extends SignInDialog {

    public SignInVipDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.sign_in_vip_message));
    }
}
