package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * onMove's result is passed straight back from SwipeCallback.onMove.
 */
public interface MoveSwipeListener {
    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onSwiped(RecyclerView.ViewHolder viewHolder);
}
