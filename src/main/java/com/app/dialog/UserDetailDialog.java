/*
 * Builds two tappable rows in code on a white vertical layout, both made by item, which binds each
 * row's click to one of the two callback methods according to the location flag. Taps do nothing
 * until setCallback supplies a callback, and the dialog stays open after a tap.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravatro.assemble.R;

/**
 * Offers to exchange location or WeChat with the user of a profile.
 */
public class UserDetailDialog extends Dialog {

    public interface Callback {
        void onExchangeLocation();

        void onExchangeWechat();
    }

    private Callback callback;

    public UserDetailDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.addView(item(context, R.string.userdetail_exchange_location, true));
        layout.addView(item(context, R.string.userdetail_exchange_wechat, false));
        setContentView(layout);
    }

    private TextView item(Context context, int text, final boolean location) {
        TextView item = new TextView(context);
        // Both rows get the same id, so findViewById with android.R.id.text1 finds only the first
        // row, the location one.
        item.setId(android.R.id.text1);
        item.setText(text);
        item.setPadding(24, 24, 24, 24);
        item.setOnClickListener(v -> {
            if (callback == null) {
                return;
            }
            if (location) {
                callback.onExchangeLocation();
            } else {
                callback.onExchangeWechat();
            }
        });
        return item;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
