package com.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Asks for the WeChat id to exchange. Plain stand-in until the chat-extras issue.
 */
public class ExchangeWechatDialog extends Dialog {

    public interface Callback {
        void onConfirm(String content);
    }

    public ExchangeWechatDialog(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
    }
}
