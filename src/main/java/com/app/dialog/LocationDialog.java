/*
 * Inflates dialog_location and wires tv_swap so that a tap dismisses the dialog first and then
 * calls onSwap on the callback, if one is set.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cyretor.bjtayh.R;

/**
 * Offers to send one's location in a chat: tv_content shows the address, tv_default the text shown
 * until one is known.
 */
public class LocationDialog extends Dialog {

    public interface LocationCallback {
        void onSwap();

        void onDefault();
    }

    private LocationCallback callback;

    public LocationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_location);
        findViewById(R.id.tv_swap).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onSwap();
            }
        });
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
        // onDefault fires at once on registration, not on any tap, so callback must be non-null
        // here.
        callback.onDefault();
    }
}
