/*
 * Reuses the whole recharge flow and only switches the product type to "vip", which changes both
 * the title and the fetched products.
 */
package com.bravatro.cyretor.dialog;

import android.content.Context;

/**
 * Buying VIP membership: the server's VIP products, bought as the diamonds are.
 */
public class RechargeVipDialog extends RechargeDialog {

    public RechargeVipDialog(Context context) {
        super(context);
    }

    @Override
    protected String getProductType() {
        return "vip";
    }
}
