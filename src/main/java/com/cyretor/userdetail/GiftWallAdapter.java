/*
 * Binds each gift in the presenter's list to a grid cell showing its picture, its name and its
 * count as x followed by the number. The adapter holds no data of its own: it reads the
 * presenter's list on every bind and count, so it must be refreshed after that list changes.
 */
package com.cyretor.userdetail;

import com.app.model.protocol.bean.Gift;
import com.cyretor.bjtayh.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * One row a gift: its picture, name and how many were received.
 */
public class GiftWallAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private final GiftWallPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(R.mipmap.icon_home_default);

    public GiftWallAdapter(GiftWallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_gift_wall;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        Gift gift = presenter.getGifts().get(position);
        imageLoader.load(gift.getImage_url(), holder.getImageView(R.id.iv_gift));
        holder.setText(R.id.tv_gift_name, gift.getName());
        holder.setText(R.id.tv_gift_num, "x" + gift.getNum());
    }

    @Override
    public int getItemCount() {
        return presenter.getGifts().size();
    }
}
