/*
 * Signs in for today on the server when the confirm button is tapped and reports the outcome as a
 * toast. The Listener hears onConfirm before the request starts, and close whenever the dialog is
 * dismissed. setMessage lets subclasses replace the content text after the layout is set.
 */
package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.SignInListP;
import com.bravatro.assemble.R;

import base.AppController;
import data.DataManager;

/**
 * Today's sign-in: the button signs today in on the server; closing the dialog tells the listener,
 * which reloads the week.
 */
public class SignInDialog extends Dialog {

    public interface Listener {
        void close();

        void onConfirm();
    }

    private Listener listener;

    public SignInDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> signIn());
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // Dismissal is the single exit, so listener.close runs after a successful sign-in as well
        // as after the close button.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.close();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void setMessage(String text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    private void signIn() {
        // onConfirm fires before the server answers, so it does not mean the sign-in succeeded.
        if (listener != null) {
            listener.onConfirm();
        }
        DataManager.getAlbumService().signIn(new RequestDataCallback<SignInListP>() {
            @Override
            public void dataCallback(SignInListP data) {
                // A null response counts as a failed request. Only success dismisses, so after an
                // error the user can tap again.
                if (data == null) {
                    AppController.getInstance().showToast(getContext().getString(R.string.sign_in_failed));
                } else if (data.isErrorNone()) {
                    AppController.getInstance().showToast(getContext().getString(R.string.sign_in_success,
                            data.getToday_bonus().getAmount_text()));
                    dismiss();
                } else {
                    AppController.getInstance().showToast(data.getError_reason());
                }
            }
        });
    }
}
