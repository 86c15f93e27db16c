/*
 * Binds each user from the presenter into a card with avatar, nickname, a combined age line and
 * monologue. When the user has more than four albums, the card also gets a horizontal row of photo
 * previews. That row gets a fresh AlbumAdapter on each bind, built from a copy of the albums
 * trimmed to six plus the count of the rest. It is given this row's position so its taps reach the
 * same user. Tapping the card opens the user's detail screen through the presenter's router.
 */
package app.yue;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.User;
import com.app.views.WLinearLayoutManager;
import com.cyretor.bjtayh.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import listener.ViewClickListener;
import app.yuanfen.UserListPresenter;

import java.util.ArrayList;
import java.util.List;

public class YueAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public UserListPresenter presenter;
    public ImageLoader imageLoader;

    public YueAdapter(UserListPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_yue;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        YueClickListener clickListener = new YueClickListener(holder);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        User user = presenter.getUser(position);
        if (user == null) {
            return;
        }
        imageLoader.load(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, user.getNickname());
        String ageText = user.getAge_text();
        if (!TextUtils.isEmpty(user.getHeight_text())) {
            // Parts are joined with "| ". Age "25", height "170cm" and occupation "teacher" give
            // "25| 170cm | teacher", and an empty part is left out with its separator.
            ageText = ageText + "| " + user.getHeight_text() + " ";
        }
        if (!TextUtils.isEmpty(user.getOccupation())) {
            ageText = ageText + "| " + user.getOccupation();
        }
        holder.setText(R.id.tv_age, ageText);
        holder.setContentText(R.id.tv_content, user.getMonologue());
        if (user.getAlbums() != null && user.getAlbums().size() > 4) {
            holder.setVisibility(R.id.rl_album, View.VISIBLE);
            // The photos that the six cells (five photos and the count) leave out: nine albums
            // give 4.
            int extraCount = user.getAlbums().size() - Math.min(user.getAlbums().size(), 6) + 1;
            List<Album> albums = new ArrayList<>(user.getAlbums());
            // Keep at most six albums in the preview row; the user keeps them all.
            for (int i = 0; i < albums.size(); i++) {
                if (i >= 6) {
                    // Stepping i back after each removal keeps the loop at index 6 until the list
                    // is down to six. Eight albums are removed from twice and end with six.
                    albums.remove(i);
                    i--;
                }
            }
            RecyclerView rv = holder.getView(R.id.rv_albums);
            rv.setLayoutManager(new WLinearLayoutManager(context, RecyclerView.HORIZONTAL,
                    false));
            AlbumAdapter adapter = new AlbumAdapter(albums, extraCount, presenter, position);
            rv.setAdapter(adapter);
        } else {
            holder.setVisibility(R.id.rl_album, View.GONE);
        }
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getUsers().size();
    }

    public class YueClickListener extends ViewClickListener {

        public BaseViewHolder holder;

        public YueClickListener(BaseViewHolder holder) {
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
