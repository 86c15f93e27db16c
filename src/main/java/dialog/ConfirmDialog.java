package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a confirm and a cancel button; the callback gets the dialog's tag.
 */
public class ConfirmDialog extends Dialog {

    public abstract static class ConfirmCallback {
        public abstract void onConfirm(String tag, String content);

        public void onDismiss(String tag) {
        }
    }

    private final TextView confirmView;
    private final TextView cancelView;

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancelText,
                         final String tag, final ConfirmCallback callback) {
        super(context);
        LinearLayout layout = SimpleDialogs.column(context);
        if (!TextUtils.isEmpty(title)) {
            SimpleDialogs.line(layout, title);
        }
        SimpleDialogs.line(layout, content);
        confirmView = SimpleDialogs.button(layout, confirmText, v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm(tag, content);
            }
        });
        cancelView = SimpleDialogs.button(layout, cancelText, v -> {
            dismiss();
            if (callback != null) {
                callback.onDismiss(tag);
            }
        });
        setContentView(layout);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }
}
