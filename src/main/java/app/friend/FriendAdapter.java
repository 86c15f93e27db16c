/*
 * Shows the presenter's users as rows with nickname, monologue and avatar, and opens a user's
 * detail screen through the presenter's router when a row is tapped. The adapter keeps no list of
 * its own. The row count, the binding and the click all look users up in the presenter by
 * position, so the presenter's list must change before the adapter is notified.
 */
package app.friend;

import android.view.View;

import com.app.model.protocol.bean.User;
import com.cyretor.bjtayh.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import listener.ViewClickListener;

public class FriendAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public FriendPresenter presenter;
    public ImageLoader imageLoader;

    public FriendAdapter(FriendPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_friend;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // One listener is made per holder rather than per bind, and it reads the row position only
        // when the row is tapped.
        FriendClickListener clickListener = new FriendClickListener(holder);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setText(R.id.tv_content, user.getMonologue());
        imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        // The tag lets code that holds only the row view get back to its holder.
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    public class FriendClickListener extends ViewClickListener {

        public BaseViewHolder holder;

        public FriendClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewClick(View v) {
            int position = holder.getAdapterPosition();
            User user = presenter.getUser(position);
            if (user == null) {
                return;
            }
            presenter.getRouter().showUserDetailById(user.getId());
        }
    }
}
