/*
 * Shows the presenter's album list as a three-column grid of fixed-size cells. An extra trailing
 * add cell appears when the page shown equals the current user's id and the list is below the
 * maximum album count. getItemCount and getItemViewType make the same comparison, so the two
 * always agree on whether that cell exists. bindItem reads each album by position from the
 * presenter, and every cell click goes back to the presenter by position.
 */
package app.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.model.protocol.bean.Album;
import com.app.util.DisplayHelper;
import com.cyretor.bjtayh.R;

import image.ImageLoader;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

public class AlbumAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    /**
     * Left unassigned, so it holds the int default 0; TYPE_ADD is 1.
     */
    public static int TYPE_NORMAL;
    public static int TYPE_ADD = 1;
    public ImageLoader imageLoader;
    public AlbumPresenter presenter;

    public AlbumAdapter(AlbumPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader(R.mipmap.icon_home_default);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, final int position) {
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // The screen width minus a 20dp margin is split across three columns, and the height is
        // 1.5 times that width with integer division. For example, 1080px with a 60px margin gives
        // (1080-60)/3 = 340 wide and 340+170 = 510 high.
        int width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(20)) / 3;
        layoutParams.width = width;
        layoutParams.height = width + width / 2;
        viewHolder.itemView.setLayoutParams(layoutParams);
        // Only the trailing add cell has a position equal to the list size, so it gets no album
        // lookup and both image views are hidden.
        if (position == presenter.getAlbums().size()) {
            viewHolder.setVisibility(R.id.iv_image, View.INVISIBLE);
            viewHolder.setVisibility(R.id.iv_image_in_review, View.INVISIBLE);
        } else {
            Album album = presenter.getAlbum(position);
            ImageView imageView = viewHolder.getView(R.id.iv_image);
            if (album.getFile_url().startsWith("http://") || album.getFile_url().startsWith("https://")) {
                imageLoader.load(album.getPreview_url(), imageView);
            } else {
                imageLoader.load(album.getPreview_url(), imageView);
            }
            viewHolder.setVisibility(R.id.iv_image, View.VISIBLE);
            // A status of 0 shows iv_image_in_review; any other status removes it with GONE rather
            // than INVISIBLE.
            if (album.getStatus() == 0) {
                viewHolder.setVisibility(R.id.iv_image_in_review, View.VISIBLE);
            } else {
                viewHolder.setVisibility(R.id.iv_image_in_review, View.GONE);
            }
        }
        // A new listener replaces the old one on each bind and captures the position of this bind;
        // the add cell's click is forwarded too, and the fragment recognises it by position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAlbumClick(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_album_mojian;
    }

    @Override
    public int getItemCount() {
        // On the user's own page the add cell is counted until the maximum is reached, and the
        // count is capped at the maximum. For example, 4 albums with a maximum of 6 give 5 cells,
        // and 6 albums give 6 cells with no add cell.
        if (presenter.getCurrentUser().getId()==presenter.getPage()) {
            if (presenter.getAlbums().size()>= presenter.getMaxAlbumNum()) {
                return presenter.getMaxAlbumNum();
            }
            return (presenter.getAlbums().size() + 1);
        }else{
            return presenter.getAlbums().size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount: TYPE_ADD is returned only for the trailing position on the user's
        // own page while it is below the maximum.
        if (presenter.getCurrentUser().getId()==presenter.getPage()) {
            if (presenter.getAlbums().size()>= presenter.getMaxAlbumNum()) {
                return TYPE_NORMAL;
            }
            if (position == presenter.getAlbums().size()) {
                return TYPE_ADD;
            } else {
                return TYPE_NORMAL;
            }
        }else {
            return TYPE_NORMAL;
        }

    }
}
