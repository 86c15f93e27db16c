package app.yuanfen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyretor.yuanfen.R;

import image.ImageLoader;

/**
 * getItemCount returns 0, so no rows appear and onBindViewHolder is never called.
 */
public class NearbyTopAdapter extends RecyclerView.Adapter<NearbyTopAdapter.OptionViewHolder> {


    public Context context;

    public NearbyTopAdapter(Context context, MessagePresenter presenter) {
        this.context = context;
        ImageLoader loader = new ImageLoader(-1);
    }

    @Override
    public NearbyTopAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the item layout's params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_nearbytab_top, parent, false);
        return new NearbyTopAdapter.OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NearbyTopAdapter.OptionViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public OptionViewHolder(View itemView) {
            super(itemView);
            TextView tvOption = itemView.findViewById(R.id.tv_option);
            ImageView ivOption = itemView.findViewById(R.id.iv_option);
        }
    }

}
