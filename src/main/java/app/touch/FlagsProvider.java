package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Whatever this returns replaces the layout-based defaults in SwipeCallback.getMovementFlags.
 */
public interface FlagsProvider {
    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
