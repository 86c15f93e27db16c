/*
 * Fills the horizontal photo row inside one user's card. Each cell shows an album photo, and when
 * there are more photos than fit, the last cell shows a count instead. A tap opens a picture
 * preview of that user's avatar followed by all of their albums, not just the trimmed list shown
 * here. The card's user is found through the presenter by the row position given at construction,
 * so the adapter stays tied to that row index.
 */
package app.yue;

import android.view.View;

import com.app.model.protocol.bean.Album;
import com.cyretor.bjtayh.R;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import listener.ViewClickListener;
import form.ChatInviteRequest;
import app.yuanfen.UserListPresenter;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<Album> albums;
    /**
     * How many photos the row leaves out. A value of 0 means every cell shows a photo.
     */
    public int extraCount;
    public ImageLoader imageLoader;
    public UserListPresenter presenter;
    /**
     * Index of the owning row in the presenter's user list, not a cell index. The bind method's
     * parameter of the same name shadows it.
     */
    public int position;

    public AlbumAdapter(List<Album> albums, int extraCount, UserListPresenter presenter,
                        int position) {
        this.albums = albums;
        this.extraCount = extraCount;
        imageLoader = new ImageLoader(-1);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auth_photo;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        AlbumClickListener clickListener = new AlbumClickListener(holder);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The last cell shows how many more photos there are instead of a photo.
        if (extraCount != 0 && position == albums.size() - 1) {
            // With nine albums extraCount is 4 and the list arrives trimmed to six, so cells 0 to
            // 4 show photos and cell 5 shows the count. An empty list gives size() - 1 of -1,
            // which never matches.
            holder.setVisibility(R.id.iv_photo, View.GONE);
            holder.setVisibility(R.id.tv_big_close, View.VISIBLE);
            // For extraCount 4 this reads "4+" with a dotted second line.
            holder.setText(R.id.tv_big_close, extraCount + "+\n. . .");
        } else {
            holder.setVisibility(R.id.iv_photo, View.VISIBLE);
            holder.setVisibility(R.id.tv_big_close, View.GONE);
            imageLoader.load(albums.get(position).getFile_url(), holder.getImageView(R.id.iv_photo));
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumClickListener extends ViewClickListener {

        public BaseViewHolder holder;

        public AlbumClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewClick(View v) {
            if (presenter.getUser(position) == null) {
                return;
            }
            // The preview list is rebuilt from the presenter's user on every tap, with the avatar
            // first, so preview index 0 is the avatar.
            ArrayList<Album> allAlbum = new ArrayList<>();
            Album avatarAlbum = new Album();
            avatarAlbum.setFile_url(presenter.getUser(position).getAvatar_url());
            allAlbum.add(avatarAlbum);
            allAlbum.addAll(presenter.getUser(position).getAlbums());
            if (presenter.getUser(position) == null) {
                return;
            }
            // The avatar at index 0 shifts album cells by one. Tapping cell 2 opens the preview at
            // index 3, which holds the user's third album.
            presenter.getRouter().openPicturePreview(new ChatInviteRequest(presenter.getUser(position).getId(),
                    "from_album", holder.getAdapterPosition() + 1, allAlbum,
                    presenter.getUser(position).getRing_status(),
                    presenter.getUser(position).getSex()));
        }
    }
}
