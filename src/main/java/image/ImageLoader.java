package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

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
}
