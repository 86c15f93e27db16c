package com.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Offers to exchange location or WeChat. Plain stand-in until the chat-extras issue.
 */
public class UserDetailDialog extends Dialog {

    public interface Callback {
        void onExchangeLocation();

        void onExchangeWechat();
    }

    public UserDetailDialog(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
    }
}
