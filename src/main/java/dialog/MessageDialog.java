package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.AvatarConfirmListener;

/**
 * A message with one button; the button closes it and tells the listener.
 */
public class MessageDialog extends Dialog {

    public final TextView confirmView;
    private AvatarConfirmListener listener;

    public MessageDialog(Context context, String content) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        root.addView(contentView);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setPadding(0, 24, 0, 0);
        root.addView(confirmView);
        setContentView(root);
        setCancelable(false);
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.confirm(this);
            }
        });
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setListener(AvatarConfirmListener listener) {
        this.listener = listener;
    }
}
