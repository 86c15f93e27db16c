/*
 * Draws the presenter's posts, each with its user's avatar and name and the post's content, and
 * passes a row tap back to the presenter to open that post. The adapter keeps no list of its own:
 * the count and every row read presenter.getNotifies(). A change to that list therefore shows only
 * once the adapter is notified.
 */
package app.dynamic.notify;

import android.view.View;

import com.app.model.protocol.bean.Dynamic;
import com.bravatro.assemble.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * One row per like: who liked which post of mine; a tap opens the post.
 */
public class DynamicNotifyAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private final DynamicNotifyPresenter presenter;
    /**
     * One loader serves all rows and is given the default avatar resource.
     */
    private final ImageLoader imageLoader = new ImageLoader(R.mipmap.icon_default_avatar);

    public DynamicNotifyAdapter(DynamicNotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_notify;
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // follows rows that have moved. openDynamic ignores the -1 that RecyclerView gives
                // for a holder that is no longer bound.
                presenter.openDynamic(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Dynamic dynamic = presenter.getNotifies().get(position);
        imageLoader.load(dynamic.getUser().getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, dynamic.getUser().getNickname());
        holder.setContentText(R.id.tv_content, dynamic.getContent());
    }

    @Override
    public int getItemCount() {
        return presenter.getNotifies().size();
    }
}
