/*
 * Shows a list of Album images, loading each bitmap asynchronously and resizing the item only once
 * its bitmap arrives. The size depends on how many albums the list holds. A single image gets a
 * size chosen by its orientation, while several images each get a quarter-width square. A click
 * handler is attached once per view holder and forwards that holder's current position to the
 * AlbumClickListener set through setItemClickListener.
 */
package app.dynamictab;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Album;
import com.app.util.DisplayHelper;
import com.cyretor.bjtayh.R;
import com.makeramen.roundedimageview.RoundedImageView;

import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;
import listener.ViewClickListener;
import image.ImageLoader;

import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Held by reference, and its size is read again inside the load callback, so sizing reflects
     * the list at the moment the bitmap arrives.
     */
    private List<Album> albums;
    private ImageLoader imageLoader;

    public AlbumAdapter(List<Album> albums) {
        this.albums = albums;
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder) {
        super.onViewHolderCreated(holder);
        // Bound once per holder rather than per bind, so recycled holders keep one handler that
        // asks for the position only at click time.
        holder.getView(R.id.iv_image).setOnClickListener(new AlbumClickHandler(holder));
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final Album album = albums.get(position);
        imageLoader.loadBitmap(album.getImage_url(), new RequestDataCallback<Bitmap>() {
            @Override
            public void dataCallback(Bitmap bitmap) {
                super.dataCallback(bitmap);
                // When the bitmap is null, neither the image nor the layout params are touched, so
                // the item keeps whatever it showed before.
                if (bitmap != null) {
                    RoundedImageView imageView = holder.getView(R.id.iv_image);
                    imageView.setImageBitmap(bitmap);
                    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                    // With one album the shape follows the bitmap: portrait becomes 152×204 dp,
                    // landscape 200×150 dp, and a square becomes half the screen width on both
                    // sides.
                    if (albums.size() == 1) {
                        if (bitmap.getWidth() < bitmap.getHeight()) {
                            params.width = DisplayHelper.dp2px(152);
                            params.height = DisplayHelper.dp2px(204);

                        } else if (bitmap.getWidth() > bitmap.getHeight()) {
                            params.width = DisplayHelper.dp2px(200);
                            params.height = DisplayHelper.dp2px(150);

                        } else {
                            params.width = DisplayHelper.getWidthPixels() / 2;
                            params.height = DisplayHelper.getWidthPixels() / 2;
                        }
                    } else {
                        // Four square cells share the screen width less 5 dp; for example, a 1080
                        // px screen with dp2px(5) = 15 gives (1080 − 15) / 4 = 266 px after
                        // integer division.
                        params.width = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(5)) / 4;
                        params.height = (DisplayHelper.getWidthPixels() - DisplayHelper.dp2px(5)) / 4;
                    }
                    holder.itemView.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_album;
    }

    /**************************以下为Album 图片点击设置*****************************/
    private AlbumClickListener itemClickListener;

    public void setItemClickListener(AlbumClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AlbumClickListener {
        void onAlbumClick(int index);
    }

    /**
     * Expects setItemClickListener to have been called before any image is clicked, since the
     * listener is read directly at click time.
     */
    private class AlbumClickHandler extends ViewClickListener {

        private BaseViewHolder holder;

        public AlbumClickHandler(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewClick(View view) {
            itemClickListener.onAlbumClick(holder.getItemPosition());
        }
    }
}
