package com.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Offers to send the user's location. Plain stand-in until the chat-extras issue.
 */
public class LocationDialog extends Dialog {

    public interface Callback {
        void onConfirm();

        void onShowAddress();
    }

    public LocationDialog(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
    }
}
