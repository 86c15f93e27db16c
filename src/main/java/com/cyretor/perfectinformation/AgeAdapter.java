/*
 * Binds a list of age strings to item_age rows and reports taps, by adapter position, to an
 * optional listener. The adapter holds the caller's list itself, so changes to that list show only
 * after refreshAll. The adapter keeps no selection state; the listener decides what a tap means.
 */
package com.cyretor.perfectinformation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The ages of the horizontal age picker; tapping one asks for it to be selected.
 */
public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.Holder> {

    private final Context context;
    private final List<String> ages;
    private OnAgeSelectedListener onAgeSelectedListener;

    public AgeAdapter(Context context, List<String> ages) {
        this.context = context;
        this.ages = ages;
    }

    public void setOnAgeSelectedListener(OnAgeSelectedListener listener) {
        onAgeSelectedListener = listener;
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ages.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_age, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.age.setText(ages.get(position));
        // The listener is read at click time, so a listener set after binding still gets taps.
        // getAdapterPosition gives the row's current position rather than the one it was bound at,
        // and can be NO_POSITION (-1) while the row is being laid out.
        holder.itemView.setOnClickListener(v -> {
            if (onAgeSelectedListener != null) {
                onAgeSelectedListener.onAgeSelected(holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView age;

        Holder(View itemView) {
            super(itemView);
            age = itemView.findViewById(R.id.tv_age);
        }
    }

    public interface OnAgeSelectedListener {
        void onAgeSelected(int position);
    }
}
