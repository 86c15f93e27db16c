/*
 * Reuses the follow list widget for profile visitors: every constructor passes straight to
 * FollowWidget, and the only override is getListType, which answers "visitors" in place of the
 * inherited key.
 */
package com.cyretor.seen;

import android.content.Context;
import android.util.AttributeSet;

import com.cyretor.follow.FollowWidget;

/**
 * 谁看过我: the users who opened the current user's profile, the latest first.
 */
public class SeenWidget extends FollowWidget {

    public SeenWidget(Context context) {
        super(context);
    }

    public SeenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeenWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getListType() {
        return "visitors";
    }
}
