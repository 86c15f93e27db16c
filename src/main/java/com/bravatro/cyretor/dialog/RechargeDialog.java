package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.Recharge;

/**
 * The top-up offer. Payment is not part of this build: the offer only tells so.
 */
public class RechargeDialog extends Dialog {

    public RechargeDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(0xFFFFFFFF);
        TextView text = new TextView(context);
        text.setText("充值暂不可用");
        text.setPadding(32, 32, 32, 32);
        layout.addView(text);
        setContentView(layout);
    }

    public void setRecharge(Recharge recharge) {
    }
}
