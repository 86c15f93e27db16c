/*
 * Builds a dialog in code, with a one-line text field holding the starting text and a confirm
 * label below it. Tapping the label closes the dialog and hands the text to the callback set
 * through setCallback, if any.
 */
package remark;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits the note (remark) the user keeps for another user, starting from the given text.
 */
public class RemarkDialog extends Dialog {

    public interface Callback {
        void onConfirm(String remark);
    }

    public final EditText input;
    public final TextView confirmView;
    private Callback callback;

    public RemarkDialog(Context context, String initial) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        input = new EditText(context);
        // Framework ids let code and tests find the field and the label without a layout file.
        input.setId(android.R.id.edit);
        input.setText(initial);
        input.setSingleLine(true);
        root.addView(input);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setId(android.R.id.button1);
        confirmView.setPadding(0, 24, 0, 0);
        root.addView(confirmView);
        setContentView(root);
        confirmView.setOnClickListener(v -> {
            // The dialog closes even when no callback is set; the text passed on is trimmed, so
            // input of only spaces arrives as an empty string.
            dismiss();
            if (callback != null) {
                callback.onConfirm(input.getText().toString().trim());
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
