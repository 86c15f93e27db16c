/*
 * Lists purchasable products fetched for a product type and buys the tapped one in two steps: an
 * order is created on the server, then its order number goes to PayClient. getProductType chooses
 * both the title and which products are fetched, so a subclass changes the whole dialog by
 * overriding it. The optional Recharge given through setRecharge only contributes its fee_fr value
 * to the order.
 */
package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.OrderP;
import com.app.model.protocol.ProductListP;
import com.app.model.protocol.bean.Recharge;
import com.bravatro.assemble.R;

import base.AppController;
import data.DataManager;
import pay.PayClient;

/**
 * Buying diamonds: the server's products, each a row; tapping one makes an order on the server and
 * hands it to the payment service.
 */
public class RechargeDialog extends Dialog {

    /**
     * Optional and read at purchase time: its fee_fr is sent with the order, and when it is null,
     * null is sent.
     */
    private Recharge recharge;

    public RechargeDialog(Context context) {
        super(context);
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    /**
     * diamond, or vip for the VIP dialog.
     */
    protected String getProductType() {
        return "diamond";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recharge);
        ((TextView) findViewById(R.id.tv_title)).setText("vip".equals(getProductType()) ? R.string.recharge_vip : R.string.recharge_diamond);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        final LinearLayout list = findViewById(R.id.ll_products);
        // The list fills once per onCreate; rows are appended inside the callback and nothing is
        // cleared first.
        DataManager.getAlbumService().getProducts(getProductType(), new RequestDataCallback<ProductListP>() {
            @Override
            public void dataCallback(ProductListP data) {
                // A null response means the request failed outright and gets the fixed network
                // toast. A server error, or a missing product list, shows the server's reason
                // instead.
                if (data == null || !data.isErrorNone() || data.getProducts() == null) {
                    AppController.getInstance().showToast(data == null ? "网络连接失败，请稍后重试" : data.getError_reason());
                    return;
                }
                for (ProductListP.Product product : data.getProducts()) {
                    // The list is passed only for layout params; attachToRoot is false because
                    // addView below attaches the row.
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_recharge_product, list, false);
                    row.setText(product.getTitle() + "  " + product.getPrice_text());
                    row.setOnClickListener(v -> buy(product));
                    list.addView(row);
                }
            }
        });
    }

    private void buy(ProductListP.Product product) {
        String feeFr = recharge == null ? null : recharge.getFee_fr();
        DataManager.getAlbumService().createOrder(product.getId(), feeFr, new RequestDataCallback<OrderP>() {
            @Override
            public void dataCallback(OrderP order) {
                // Same handling as the product list: a null order gets the network toast, and a
                // server error shows its reason.
                if (order == null || !order.isErrorNone()) {
                    AppController.getInstance().showToast(order == null ? "网络连接失败，请稍后重试" : order.getError_reason());
                    return;
                }
                // Payment starts only once an order number exists. The dialog closes only on
                // success, so a failed or cancelled payment leaves it open for another try.
                PayClient.pay(getContext(), order.getOrder_no(), (paid, message) -> {
                    AppController.getInstance().showToast(paid ? "支付成功" : message);
                    if (paid) {
                        dismiss();
                    }
                });
            }
        });
    }
}
