/*
 * Handles the outcome of the preview-image retry. A true result hides the loading indicator
 * through the original callback's holder, and false or null leaves it showing.
 */
package app.chat.ui;

import android.view.View;

import com.app.model.net.RequestDataCallback;
import com.cyretor.bjtayh.R;

public class ImageRetryCallback extends RequestDataCallback<Boolean> {
    public final ImageRetryTask task;

    public ImageRetryCallback(ImageRetryTask task) {
        this.task = task;
    }

    @Override
    public void dataCallback(Boolean resp) {
        if (resp != null && resp.booleanValue()) {
            this.task.callback.holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
        }
    }
}
