package com.app.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Recharge;

/**
 * The gift panel. Plain stand-in until the gift panel's own issue: it only shows and hides.
 */
public class GiftView extends FrameLayout {

    public interface Callback {
        default void onRecharge(Recharge recharge) {
        }

        void onGiftSent(Gift gift);
    }

    private Callback callback;

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, int userId, String type, boolean flag) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void reload() {
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
