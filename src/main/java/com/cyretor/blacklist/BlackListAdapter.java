/*
 * Binds the blocked users held by BlackListPresenter to rows. It reads the presenter's list for
 * both count and content, so the adapter keeps no copy. The unblock button passes the row's
 * adapter position to the presenter, which checks it and removes the user once the server agrees.
 */
package com.cyretor.blacklist;

import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * A row per blocked user: avatar, nickname and the unblock button.
 */
public class BlackListAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private final BlackListPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(-1);

    public BlackListAdapter(BlackListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blacklist;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        // The position is read at click time, not bind time, so it follows later inserts and
        // removals. NO_POSITION (-1) is rejected by unblock's range check.
        holder.setClickListener(R.id.tv_unblock, v -> presenter.unblock(holder.getAdapterPosition()));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        User user = presenter.getUsers().get(position);
        holder.setText(R.id.tv_nickname, user.getNickname());
        imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }
}
