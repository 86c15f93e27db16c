package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravatro.assemble.R;

/**
 * Asks the user to confirm: a message with cancel and confirm; params come back to the callback.
 */
public class ConfirmDialog extends Dialog {

    private final String params;
    private final ConfirmCallback callback;
    private final TextView confirmView;

    public ConfirmDialog(Context context, String message, String params, ConfirmCallback callback) {
        super(context);
        this.params = params;
        this.callback = callback;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this::onClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
    }

    private void onClick(View v) {
        dismiss();
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.tv_confirm) {
            callback.onConfirm(params, "");
        } else {
            callback.onCancel(params);
        }
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public interface ConfirmCallback {
        void onConfirm(String params, String input);

        void onCancel(String params);
    }
}
