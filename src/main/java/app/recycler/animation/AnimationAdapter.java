/*
 * Wraps another RecyclerView adapter and forwards counts, ids, view types, holder creation,
 * binding and lifecycle calls to it, adding only an entrance animation. onBindViewHolder binds
 * through the wrapped adapter first, then starts the animators a subclass returns from
 * getAnimators with the shared duration and interpolator. lastPosition is the one piece of state,
 * deciding which binds animate.
 */
package app.recycler.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    public int duration = 250;
    public Interpolator interpolator = new LinearInterpolator();

    /**
     * Last position that was animated; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    public int lastPosition = -1;

    /**
     * When true, a row animates only if its position is beyond lastPosition; when false every bind
     * animates.
     */
    public boolean animateOnce = true;

    public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        wrappedAdapter = wrapped;
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
        // Worked case with animateOnce: binds of 0 to 5 each animate and leave lastPosition at 5;
        // scrolling back to 3 gives 3 <= 5, so that view goes to ViewHelper.clear.
        // RecyclerView.NO_POSITION (-1) is never above lastPosition, so such a holder is cleared
        // too.
        int adapterPosition = holder.getAdapterPosition();
        // Items that were already animated are only reset when animating once
        if (animateOnce && adapterPosition <= lastPosition) {
            ViewHelper.clear(holder.itemView);
        } else {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(duration).start();
                anim.setInterpolator(interpolator);
            }
            // Recorded even when animateOnce is false, so enabling it later compares against the
            // last animated row.
            lastPosition = adapterPosition;
        }
    }

    public abstract Animator[] getAnimators(View view);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The observer goes on both adapters so notifications the wrapped adapter raises reach the
        // RecyclerView directly, without this wrapper relaying them.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }
}
