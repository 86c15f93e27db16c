/*
 * A LinearLayoutManager whose vertical scrolling can be switched off. While scrolling is disabled,
 * canScrollVertically reports false, so the RecyclerView does not scroll vertically.
 */
package com.bravatro.cyretor.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list whose scrolling can be switched off.
 */
public class ScrollLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ScrollLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so disabling wins even when the orientation allows scrolling.
        return scrollEnabled && super.canScrollVertically();
    }
}
