package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.protocol.bean.Recharge;
import com.bravatro.assemble.R;


/**
 * The recharge the server asks for.
 */
public class RechargeDialog extends Dialog {

    private Recharge recharge;

    public RechargeDialog(AppCompatActivity activity) {
        super(activity);
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(getContext());
        content.setPadding(32, 32, 32, 32);
        content.setText(R.string.recharge_diamond);
        setContentView(content);
    }
}
