package pay;

import android.content.Context;

/**
 * Stand-in for the payment service's SDK (the checkout of a payment app). No payment can be made
 * in this build, so every payment answers unpaid and nothing is charged.
 */
public final class PayClient {

    public interface Callback {
        void onResult(boolean paid, String message);
    }

    private PayClient() {
    }

    public static void pay(Context context, String orderNo, Callback callback) {
        callback.onResult(false, "支付未完成");
    }
}
