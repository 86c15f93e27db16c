package com.app.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A list layout that the intimacy list scrolls smoothly to a level.
 */
public class CustomLinerLayoutManager extends LinearLayoutManager {

    public CustomLinerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
