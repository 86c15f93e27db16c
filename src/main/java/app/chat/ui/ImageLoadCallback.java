/*
 * Handles the result of loading a chat image. Success hides the row's loading indicator. A false
 * or null result posts an ImageRetryTask to the main-thread executor, which loads the preview URL
 * instead.
 */
package app.chat.ui;

import android.view.View;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Image;
import com.cyretor.bjtayh.R;

import recycler.BaseViewHolder;
import executor.MainThreadHandler;

public class ImageLoadCallback extends RequestDataCallback<Boolean> {
    public final BaseViewHolder holder;
    public final Image image;

    public ImageLoadCallback(ChatMsgAdapter adapter, final BaseViewHolder holder, final Image image) {
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void dataCallback(Boolean resp) {
        // A null response is treated the same as false, so it also triggers the preview retry.
        if (resp != null && resp.booleanValue()) {
            this.holder.setVisibility(R.id.pb_image_load_state, View.INVISIBLE);
        } else {
            // 本地图片加载失败时改为加载预览图
            MainThreadHandler.getInstance().getExecutor().execute(new ImageRetryTask(this));
        }
    }
}
