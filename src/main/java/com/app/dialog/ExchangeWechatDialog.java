/*
 * Builds a white vertical layout in code, with a text field and a tappable confirm text, and
 * reports the trimmed entry to the callback given to setCallback. A blank entry keeps the dialog
 * open and reports nothing.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the WeChat number to hand over in a chat.
 */
public class ExchangeWechatDialog extends Dialog {

    public interface ExchangeCallback {
        void onConfirm(String wechatNumber);
    }

    private ExchangeCallback callback;

    public ExchangeWechatDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setHint("请输入微信号");
        layout.addView(input);
        TextView confirm = new TextView(context);
        confirm.setId(android.R.id.button1);
        confirm.setText("交换微信");
        confirm.setPadding(24, 24, 24, 24);
        confirm.setOnClickListener(v -> {
            // The entry is trimmed first, so input made only of spaces counts as empty and the tap
            // does nothing.
            String number = input.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                return;
            }
            // The dialog is dismissed before the callback runs; with no callback set, the entered
            // number is simply dropped.
            dismiss();
            if (callback != null) {
                callback.onConfirm(number);
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    public void setCallback(ExchangeCallback callback) {
        this.callback = callback;
    }
}
