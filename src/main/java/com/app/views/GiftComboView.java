package com.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.model.protocol.bean.Gift;

/**
 * The gift combo button. Plain stand-in until the gift panel's own issue.
 */
public class GiftComboView extends FrameLayout {

    public GiftComboView(Context context) {
        super(context);
    }

    public GiftComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showCombo(Gift gift, String typeId, String type, int toUserId) {
    }
}
