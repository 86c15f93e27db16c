/*
 * Reuses the sign-in layout as a read-only notice: the title and button text are replaced, and the
 * content shows the given day's amount text. Both buttons only dismiss the dialog, and nothing is
 * sent to the server.
 */
package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.app.model.protocol.bean.SignIn;
import com.bravatro.assemble.R;

/**
 * Shows the bonus of a day already signed in.
 */
public class SignInRewardDialog extends Dialog {

    /**
     * The texts are copied from signIn once, so later changes to that object do not update the
     * dialog.
     */
    public SignInRewardDialog(Context context, SignIn signIn) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign_in);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.sign_in_done_title);
        ((TextView) findViewById(R.id.tv_content)).setText(signIn.getAmount_text());
        ((TextView) findViewById(R.id.tv_confirm)).setText(R.string.sign_in_ok);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
