/*
 * Binds one row per user of RankPresenter's list, reading it from the presenter on each bind. The
 * place is the position plus one, since the list comes first place first. The value shown comes
 * from getValue.
 */
package rank;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The fortune rank: place, avatar, nickname and the value of the gifts given.
 */
public class RankAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    protected final RankPresenter presenter;
    /**
     * Built without a default image, so rows get no placeholder.
     */
    protected final ImageLoader imageLoader = new ImageLoader();

    public RankAdapter(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rank;
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        holder.setText(R.id.tv_rank, String.valueOf(position + 1));
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setText(R.id.tv_value, String.valueOf(getValue(user)));
        imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
    }

    /**
     * The fortune value by default; a subclass can override this to show another number with the
     * same layout.
     */
    public int getValue(User user) {
        return user.getFortune_value();
    }
}
