/*
 * Opens the recharge URL of the given Recharge in a JavaScript-enabled WebView with session
 * headers, and on any dismissal reports that Recharge to the callback's onCancel. setRecharge must
 * come before the dialog is first shown, because onCreate reads it; the callback is read only at
 * dismissal.
 */
package com.bravatro.cyretor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.model.protocol.bean.Recharge;
import com.bravatro.assemble.R;
import com.bravatro.assemble.activity.WebActivity;

import callback.ResultCallback;

/**
 * The server's recharge web page in a dialog; closing it tells the callback.
 */
public class WebRechargeDialog extends Dialog {

    private Recharge recharge;
    private ResultCallback callback;

    public WebRechargeDialog(Context context) {
        super(context);
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web_recharge);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        WebView webView = findViewById(R.id.wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(WebActivity.httpUrl(recharge == null ? null : recharge.getRecharge_url()), WebActivity.sessionHeaders());
        // Any dismissal, by the close button or otherwise, calls onCancel with the same Recharge.
        setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onCancel(recharge);
            }
        });
    }
}
