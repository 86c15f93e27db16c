/*
 * Holds the text and listener set before show, and applies them in onCreate after inflating
 * dialog_speed_dating; a null text keeps the layout's own. Confirm hands control to the listener
 * without dismissing, so the listener decides whether to close; with no listener, confirm only
 * dismisses. Cancel always dismisses first and then tells the listener.
 */
package com.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.bravatro.assemble.R;

/**
 * Asks whether to leave speed matching: confirm stays, cancel leaves.
 */
public class SpeedDatingDialog extends Dialog {

    private String content;
    private String confirmText;
    private OnActionListener listener;

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    public SpeedDatingDialog(Activity activity) {
        super(activity);
    }

    /**
     * The value is read only in onCreate, so a value set after the dialog was first created does
     * not reach the views.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speed_dating);
        TextView contentView = findViewById(R.id.tv_content);
        TextView confirmView = findViewById(R.id.tv_confirm);
        if (content != null) {
            contentView.setText(content);
        }
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
