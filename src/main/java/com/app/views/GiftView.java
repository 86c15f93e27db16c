package com.app.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.User;

/**
 * The gift panel of a chat, hidden until opened. Gifts are not served in this build, so the panel
 * opens empty.
 */
public class GiftView extends FrameLayout {

    public interface GiftCallback {
        void onGiftSend(Gift gift);

        default void onRechargeClick(Recharge recharge) {
        }
    }

    private GiftCallback callback;
    private int userId;

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, int userId, String type, boolean inGroup) {
        this.userId = userId;
    }

    public void setUserId(int userId, int typeId, User user) {
        this.userId = userId;
    }

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    public void loadData() {
    }
}
