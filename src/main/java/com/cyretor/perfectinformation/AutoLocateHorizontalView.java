/*
 * Keeps one selected adapter position in a horizontal RecyclerView. When a scroll settles, the
 * child whose centre is closest to the view's centre becomes selected. moveToPosition selects
 * directly and then scrolls to the item. After every layout and every selection change, each
 * visible child is marked with setSelected, so item views can style themselves by their selected
 * state. The listener hears only about changes made through select.
 */
package com.cyretor.perfectinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list with one selected item: after a scroll the item nearest the middle becomes
 * the selected one, and moveToPosition selects an item and scrolls it to the middle. Items show as
 * selected (setSelected) while they are.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    /**
     * Adapter position of the selected item. It stays 0 until setInitPos or a selection sets it.
     */
    private int selectedPosition;
    private OnSelectedPositionChangedListener listener;

    public AutoLocateHorizontalView(Context context) {
        super(context);
    }

    public AutoLocateHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLocateHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The item selected at first, before any adapter is set. */
    public void setInitPos(int position) {
        selectedPosition = position;
        // Only the field is set here. No listener is called, and no child is marked until the next
        // layout.
        scrollToPosition(position);
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Selects the item and scrolls it to the middle. */
    public void moveToPosition(int position) {
        select(position);
        // When the item is laid out, the view scrolls by the distance between the item's centre
        // and its own centre. For example, a child spanning 300 to 500 in a 600-wide view gives
        // 400 - 300 = 100 pixels. Otherwise the item is not on screen and is jumped to with
        // scrollToPosition instead.
        View child = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (child == null) {
            scrollToPosition(position);
        } else {
            smoothScrollBy((child.getLeft() + child.getRight()) / 2 - getWidth() / 2, 0);
        }
    }

    private void select(int position) {
        // NO_POSITION (-1) is what a child without an adapter position yields; ignoring it keeps
        // the old selection.
        if (position == NO_POSITION) {
            return;
        }
        selectedPosition = position;
        markSelected();
        if (listener != null) {
            listener.selectedPositionChanged(position);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Runs only once scrolling stops and only when there are children, so nearest is never
        // null after the loop.
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        int middle = getWidth() / 2;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares each child's centre with the view's centre in pixels. Because the test is
            // strict, the earlier child wins a tie.
            if (nearest == null || Math.abs((child.getLeft() + child.getRight()) / 2 - middle)
                    < Math.abs((nearest.getLeft() + nearest.getRight()) / 2 - middle)) {
                nearest = child;
            }
        }
        int position = getChildAdapterPosition(nearest);
        // Only a changed position is selected, so the listener is not called again when a scroll
        // settles on the item already chosen, for example after moveToPosition's smooth scroll.
        if (position != selectedPosition) {
            select(position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-marks the children after each layout so newly bound or recycled ones show the right
        // selected state.
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(getChildAdapterPosition(child) == selectedPosition);
        }
    }

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int position);
    }
}
