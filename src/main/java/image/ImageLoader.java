package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an image from a URL or a file path into a view with Glide, showing the default image until
 * it comes and when there is none.
 */
public class ImageLoader {

    private final int defaultRes;

    public ImageLoader() {
        this(-1);
    }

    /**
     * @param defaultRes the image shown meanwhile, or -1 for none
     */
    public ImageLoader(int defaultRes) {
        this.defaultRes = defaultRes;
    }

    public void load(String url, ImageView view) {
        load(url, view, defaultRes);
    }

    public void load(String url, ImageView view, int placeholderRes) {
        if (view == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            if (placeholderRes > 0) {
                view.setImageResource(placeholderRes);
            }
            return;
        }
        if (placeholderRes > 0) {
            Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    /**
     * Loads the image as a bitmap; the callback gets it on the main thread, or null when it failed.
     */
    public void loadBitmap(String url, final RequestDataCallback<Bitmap> callback) {
        Glide.with(RuntimeData.getInstance().getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                callback.dataCallback(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.dataCallback(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
