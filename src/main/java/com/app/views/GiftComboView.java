package com.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.model.protocol.bean.Gift;

/**
 * Shows a sent gift over the chat. Gifts are not served in this build.
 */
public class GiftComboView extends FrameLayout {

    public GiftComboView(Context context) {
        super(context);
    }

    public GiftComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sendGift(Gift gift, String typeId, String type, int toUserId) {
    }
}
