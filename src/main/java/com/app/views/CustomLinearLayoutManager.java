/*
 * Adds nothing to LinearLayoutManager. The constructor passes the orientation and reverse-layout
 * flag straight through, so scrolling works as in the base class.
 */
package com.app.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A list layout that the intimacy list scrolls smoothly to a level.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
