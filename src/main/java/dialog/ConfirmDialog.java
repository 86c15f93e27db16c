package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm: a title, a text, and a confirm and a cancel button. The callback gets
 * the dialog's tag, so one callback can serve several dialogs.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmCallback {
        void onConfirm(String tag, String content);

        void onCancel(String tag);

        default void onClose(String tag) {
        }

        default void onDismiss(String tag) {
        }
    }

    public final TextView confirmView;
    public final TextView cancelView;
    private final TextView contentView;

    public ConfirmDialog(Context context, String content, String tag, ConfirmCallback callback) {
        this(context, "", content, "确定", "取消", tag, callback);
    }

    public ConfirmDialog(Context context, String title, final String content, String confirm, String cancel, final String tag, final ConfirmCallback callback) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        contentView = new TextView(context);
        contentView.setText(content);
        contentView.setPadding(0, 24, 0, 24);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        confirmView = new TextView(context);
        confirmView.setText(confirm);
        cancelView = new TextView(context);
        cancelView.setText(cancel);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onConfirm(tag, content);
            }
        });
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel(tag);
            }
        });
    }

    public void setConfirmColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }
}
