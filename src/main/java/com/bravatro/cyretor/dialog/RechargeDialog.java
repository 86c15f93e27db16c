package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.content.Context;

import com.app.model.protocol.bean.Recharge;

/**
 * The top-up offer. Plain stand-in until the recharge issue (payment always answers unpaid).
 */
public class RechargeDialog extends Dialog {

    public RechargeDialog(Context context) {
        super(context);
    }

    public void setRecharge(Recharge recharge) {
    }
}
