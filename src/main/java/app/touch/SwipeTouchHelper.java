package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeTouchHelper extends ItemTouchHelper {

    public SwipeCallback callback;

    /**
     * The helper creates and owns its own callback when none is passed in.
     */
    public SwipeTouchHelper() {
        this(new SwipeCallback());
    }

    /**
     * The same callback object goes to the superclass and is kept here, so later setter calls
     * affect the live helper.
     */
    public SwipeTouchHelper(SwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.callback.setSelectionListener(selectionListener);
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.callback.setLongPressDragEnabled(longPressDragEnabled);
    }

    public void setFlagsProvider(FlagsProvider flagsProvider) {
        this.callback.setFlagsProvider(flagsProvider);
    }

    /**
     * Stored as SwipeCallback.swipeEnabled, which isItemViewSwipeEnabled() returns.
     */
    public void setItemViewSwipeEnabled(boolean enabled) {
        this.callback.setSwipeEnabled(enabled);
    }

    public void setMoveSwipeListener(MoveSwipeListener moveSwipeListener) {
        this.callback.setMoveSwipeListener(moveSwipeListener);
    }
}
