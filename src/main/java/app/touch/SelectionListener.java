package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * actionState is 0 when SwipeCallback.clearView reports the item as released.
 */
public interface SelectionListener {
    void onSelected(RecyclerView.ViewHolder viewHolder, int actionState);
}
