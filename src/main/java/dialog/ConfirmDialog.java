/*
 * Stores its texts, colours and callback at construction and builds the view from the layout in
 * onCreate, so the setters take effect only when called before the dialog is first shown. Both
 * buttons dismiss the dialog before calling the callback. Because the dismiss listener is set in
 * the constructor, onDismiss runs on every close, whether after confirm, after cancel or after a
 * back press.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravatro.assemble.R;

/**
 * A question with a confirm and a cancel button; the callback hears which, with the dialog's type.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmCallback {

        void onConfirm(String type, String content);

        void onCancel(String type);

        default void onDismiss(String type) {
            CallbackHelper.onDismiss(this, type);
        }
    }

    private final String title;
    private final String content;
    private String confirmText;
    private final String cancelText;
    private final String type;
    private final ConfirmCallback callback;
    private int primaryColor;
    private int secondaryColor;
    private int contentColor;

    public ConfirmDialog(Context context, String content, String type, ConfirmCallback callback) {
        // The short form leaves the title empty, which hides it, and uses the fixed confirm and
        // cancel texts.
        this(context, "", content, "确定", "取消", type, callback);
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancelText, String type, ConfirmCallback callback) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.type = type;
        this.callback = callback;
        // callback must not be null, as every close calls it without a check.
        setOnDismissListener(d -> callback.onDismiss(type));
    }

    /**
     * The confirm button's text colour.
     */
    public void setPrimaryColor(int color) {
        primaryColor = color;
    }

    /**
     * The cancel button's text colour.
     */
    public void setSecondaryColor(int color) {
        secondaryColor = color;
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    /**
     * The content's text colour.
     */
    public void setTextColor(int color) {
        contentColor = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // A colour of 0 means none was set, so the layout's colour stays; fully transparent black
        // cannot be chosen through these setters.
        if (contentColor != 0) {
            ((TextView) findViewById(R.id.tv_content)).setTextColor(contentColor);
        }
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(confirmText);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        if (primaryColor != 0) {
            confirm.setTextColor(primaryColor);
        }
        if (secondaryColor != 0) {
            cancel.setTextColor(secondaryColor);
        }
        confirm.setOnClickListener(v -> {
            // The dialog is already closing when onConfirm runs; the content passed is the text
            // the dialog was built with.
            dismiss();
            callback.onConfirm(type, content);
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            callback.onCancel(type);
        });
    }
}
