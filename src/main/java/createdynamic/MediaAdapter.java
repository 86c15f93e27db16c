/*
 * Shows the picked media in a grid, plus one extra cell for adding more while the presenter allows
 * it. The data lives in the presenter. Clicks are passed to the presenter's view with the adapter
 * position, and the view must tell the add tile apart, since that is the position just past the
 * last pick.
 */
package createdynamic;

import android.view.View;
import android.widget.ImageView;

import com.cyretor.bjtayh.R;
import com.luck.picture.lib.entity.LocalMedia;

import image.ImageLoader;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * The picked pictures or video of a new post, then the tile that adds more while more may be added.
 */
public class MediaAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private final CreateDynamicPresenter presenter;
    private final ImageLoader imageLoader = new ImageLoader(-1);

    public MediaAdapter(CreateDynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_create_dynamic_media;
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it matches the current list.
                presenter.getBaseView().onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ImageView imageView = holder.getImageView(R.id.iv_media);
        LocalMedia media = presenter.getMedia(position);
        // A null media means this cell is the add tile.
        if (media == null) {
            imageView.setImageResource(R.mipmap.icon_image_add);
        } else {
            imageLoader.load(media.getPath(), imageView);
        }
    }

    @Override
    public int getItemCount() {
        // For example, three pictures with room for more give 4 cells, the last of which is the
        // add tile.
        return presenter.getSelectedMedias().size() + (presenter.canAddMore() ? 1 : 0);
    }
}
