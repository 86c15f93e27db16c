/*
 * Retries a failed chat image by loading its preview URL into the same row's image view, with an
 * ImageRetryCallback reporting the result.
 */
package app.chat.ui;

import com.cyretor.bjtayh.R;

public class ImageRetryTask implements Runnable {
    public final ImageLoadCallback callback;

    public ImageRetryTask(ImageLoadCallback imageLoadCallback) {
        this.callback = imageLoadCallback;
    }

    @Override
    public void run() {
        this.callback.holder.getImagePresenter().loadImage(this.callback.image.getPreview_url(), this.callback.holder.getImageView(R.id.imageview), new ImageRetryCallback(this));
    }
}
