/*
 * Lays out one line of text and one button with SimpleDialogs; the button dismisses the dialog and
 * then calls the listener, if one is set, with this dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.ConfirmListener;

/**
 * A message with one button.
 */
public class MessageDialog extends Dialog {

    private final TextView confirmView;
    private ConfirmListener listener;

    public MessageDialog(Context context, String content) {
        super(context);
        LinearLayout layout = SimpleDialogs.column(context);
        SimpleDialogs.line(layout, content);
        // The listener is read at tap time, so setCallback works whether it is called before or
        // after showing.
        confirmView = SimpleDialogs.button(layout, "确定", v -> {
            dismiss();
            if (listener != null) {
                listener.confirm(this);
            }
        });
        setContentView(layout);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCallback(ConfirmListener listener) {
        this.listener = listener;
    }
}
