/*
 * Sends one gift through GiftApi. Only after a successful response does the view store any chat
 * the server returned and show a line naming the gift for two seconds. Failures show a toast and
 * leave the view hidden. The hide task is shared, so a new success restarts the timer.
 */
package com.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.bean.Gift;

import app.api.GiftApi;
import base.AppController;
import im.ImManager;

/**
 * Sends a gift through the server (which spends the sender's diamonds and puts the gift into the
 * chat) and then shows it over the chat for a moment.
 */
public class GiftComboView extends FrameLayout {

    /**
     * This is the time in milliseconds that the line stays visible after each successful send.
     */
    private static final long SHOW_TIME = 2000;
    private final TextView combo;
    private final GiftApi giftApi = new GiftApi();

    public GiftComboView(Context context) {
        this(context, null);
    }

    public GiftComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        combo = new TextView(context);
        combo.setGravity(Gravity.CENTER);
        combo.setTextColor(0xFFF83193);
        // The line starts hidden and is shown only by a successful send.
        combo.setVisibility(GONE);
        addView(combo);
    }

    /**
     * @param typeId the group's id when type is "groupchat"
     * @param type   null for a one-to-one chat
     */
    public void sendGift(final Gift gift, String typeId, String type, int toUserId) {
        giftApi.sendGift(gift.getId(), toUserId, type, typeId, new RequestDataCallback<GiftSendP>() {
            @Override
            public void dataCallback(GiftSendP p) {
                // No response gives a fixed message. An error response gives the server's own
                // reason, and nothing is shown.
                if (p == null || !p.isErrorNone()) {
                    AppController.getInstance().showToast(p == null ? "网络连接失败，请稍后重试" : p.getError_reason());
                    return;
                }
                if (p.getChat() != null) {
                    // A chat returned with the response is passed to ImManager.
                    ImManager.getInstance().keep(p.getChat());
                }
                // The count is always 1, because each call sends exactly one gift.
                combo.setText("送出 " + gift.getTitle() + " x1");
                combo.setVisibility(VISIBLE);
                // Removing the pending hide first means that a second send within two seconds
                // keeps the line up for a full two seconds from the latest send.
                removeCallbacks(hide);
                postDelayed(hide, SHOW_TIME);
            }
        });
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            combo.setVisibility(GONE);
        }
    };
}
