package app.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import static androidx.recyclerview.widget.ItemTouchHelper.DOWN;
import static androidx.recyclerview.widget.ItemTouchHelper.LEFT;
import static androidx.recyclerview.widget.ItemTouchHelper.RIGHT;
import static androidx.recyclerview.widget.ItemTouchHelper.UP;

/**
 * With nothing set, both booleans are false, every listener call is skipped, and onMove refuses every
 * move.
 */
public class SwipeCallback extends ItemTouchHelper.Callback {
    public SelectionListener selectionListener;
    public FlagsProvider flagsProvider;
    public boolean swipeEnabled;
    public boolean longPressDragEnabled;
    public MoveSwipeListener moveSwipeListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setFlagsProvider(FlagsProvider flagsProvider) {
        this.flagsProvider = flagsProvider;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    public void setMoveSwipeListener(MoveSwipeListener moveSwipeListener) {
        this.moveSwipeListener = moveSwipeListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A provider, once set, overrides the layout-based defaults below entirely.
        if (this.flagsProvider != null) {
            return makeMovementFlags(this.flagsProvider.getDragFlags(recyclerView, viewHolder), flagsProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first or the linear
        // branch would catch it.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // orientation 0: horizontal, 1: vertical
        if (layoutManager instanceof GridLayoutManager) {
            // Grid items drag in all four directions and only the swipe axis depends on the orientation;
            // orientation 0 gives drag 15 and swipe 3.
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(UP | DOWN | LEFT | RIGHT, UP | DOWN);
            }
            return makeMovementFlags(UP | DOWN | LEFT | RIGHT, LEFT | RIGHT);
        }
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(LEFT | RIGHT, UP | DOWN);
            }
            return makeMovementFlags(UP | DOWN, LEFT | RIGHT);
        }
        // Any other layout manager gets no drag or swipe directions.
        return makeMovementFlags(0, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder vh, int actionState) {
        super.onSelectedChanged(vh, actionState);
        // Only non-zero states reach the listener here; state 0 is reported from clearView
        // instead.
        if (this.selectionListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            this.selectionListener.onSelected(vh, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (this.selectionListener != null) {
            this.selectionListener.onSelected(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Without a listener every move is refused.
        if (this.moveSwipeListener != null) {
            return this.moveSwipeListener.onMove(source, target);
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (this.moveSwipeListener != null) {
            this.moveSwipeListener.onSwiped(viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // action state 1: swipe; the item fades out while it is swiped
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Starts opaque, so other layout managers or other orientations leave the item fully
            // visible.
            float alpha = 1.0f;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    alpha = 1.0f - (Math.abs(dY) / viewHolder.itemView.getHeight());
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    // For example, dX of -30 on a 120-pixel-wide item gives 1 - 30/120 = 0.75.
                    alpha = 1.0f - (Math.abs(dX) / viewHolder.itemView.getWidth());
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        // Runs for every action state, after the alpha has been set.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
