/*
 * Panel that lists the server's gifts and keeps a local diamond count. loadData fills both from
 * one request, and tapping a row calls select. select either asks the callback for a recharge or
 * spends diamonds locally and hands the gift to onGiftSend. Opening the panel only makes it
 * visible, so loadData must be called separately to fill it. The recharge button always calls
 * onRechargeClick with null.
 */
package com.app.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import app.api.GiftApi;
import base.AppController;

/**
 * The gift panel of a chat, hidden until opened: the server's gifts with their prices and the
 * user's diamonds. A gift the diamonds do not cover asks for a recharge instead of being sent.
 */
public class GiftView extends FrameLayout {

    public interface GiftCallback {
        void onGiftSend(Gift gift);

        default void onRechargeClick(Recharge recharge) {
        }
    }

    private GiftCallback callback;
    private int userId;
    /**
     * This is the diamond count shown on the panel. It is set from the server by loadData and
     * lowered locally by select.
     */
    private int diamond;
    private final GiftApi giftApi = new GiftApi();

    public GiftView(Context context) {
        super(context);
        create();
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        create();
    }

    private void create() {
        // Inflates the layout into this view, so the ids used below are found among its children.
        inflate(getContext(), R.layout.view_gift, this);
        findViewById(R.id.tv_recharge).setOnClickListener(v -> {
            if (callback != null) {
                callback.onRechargeClick(null);
            }
        });
    }

    public void init(Activity activity, int userId, String type, boolean inGroup) {
        // Only the user id is recorded here. The other arguments are not kept.
        this.userId = userId;
    }

    public void setUserId(int userId, int typeId, User user) {
        // Only the first argument is stored.
        this.userId = userId;
    }

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    public void open() {
        setVisibility(VISIBLE);
    }

    /**
     * The gifts and the diamonds, from the server.
     */
    public void loadData() {
        giftApi.getGifts(new RequestDataCallback<GiftListP>() {
            @Override
            public void dataCallback(GiftListP p) {
                // A missing gift list counts as a failure, just like a missing or error response,
                // so the panel keeps whatever it showed before.
                if (p == null || !p.isErrorNone() || p.getGifts() == null) {
                    AppController.getInstance().showToast(p == null ? "网络连接失败，请稍后重试" : p.getError_reason());
                    return;
                }
                diamond = p.getDiamond();
                ((TextView) findViewById(R.id.tv_diamond)).setText(getContext().getString(R.string.gift_diamond, diamond));
                LinearLayout list = findViewById(R.id.ll_gifts);
                // Old rows are removed first, so loading again replaces the list instead of
                // appending to it.
                list.removeAllViews();
                for (final Gift gift : p.getGifts()) {
                    TextView row = (TextView) inflate(getContext(), R.layout.item_gift, null);
                    row.setText(gift.getTitle() + "\n" + gift.getContent());
                    row.setOnClickListener(v -> select(gift));
                    list.addView(row);
                }
            }
        });
    }

    private void select(Gift gift) {
        // Without a callback a tap does nothing, and no diamonds are deducted.
        if (callback == null) {
            return;
        }
        // A gift costing exactly the diamond count can be sent. For example, 10 diamonds and a
        // price of 10 leave 0. With 5 diamonds and a price of 8, the panel asks for a recharge
        // instead.
        if (gift.getPrice() > diamond) {
            callback.onRechargeClick(null);
        } else {
            // Diamonds are deducted and shown before onGiftSend runs, without waiting for any
            // server answer.
            diamond -= gift.getPrice();
            ((TextView) findViewById(R.id.tv_diamond)).setText(getContext().getString(R.string.gift_diamond, diamond));
            callback.onGiftSend(gift);
        }
    }
}
