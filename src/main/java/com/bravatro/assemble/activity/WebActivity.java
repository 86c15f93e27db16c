/*
 * Loads a page into a WebView whose heading follows the page's own title. The static httpUrl turns
 * app links into server addresses, and sessionHeaders adds the login token. The back key steps
 * through the page history before it closes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.activity.BaseActivity;
import com.app.model.RuntimeData;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import java.util.Collections;
import java.util.Map;

import account.AccountManager;
import listener.ViewClickListener;

/**
 * A web page of the server (url://m/..., or an http link) with the page's title; the session
 * goes with the request.
 */
public class WebActivity extends BaseActivity {

    public WebView webView;

    /**
     * The http address of a link: url://m/x is the server's page /m/x.
     */
    public static String httpUrl(String url) {
        if (url != null && url.startsWith("url://")) {
            return RuntimeData.getInstance().getAppConfig().getApiUrl() + url.substring("url:/".length());
        }
        return url;
    }

    /**
     * The request headers that carry the session.
     */
    public static Map<String, String> sessionHeaders() {
        String token = AccountManager.getInstance().getToken();
        // With no token the map is empty, so the page loads without a session header rather than
        // sending a null value.
        return token == null ? Collections.emptyMap() : Collections.singletonMap("token", token);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        // The page loads last, after both clients are set, so the title callback is already in
        // place for the first title.
        webView.loadUrl(httpUrl(getParamStr()), sessionHeaders());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, for example from a linked page to the one
        // before. Only on the first page does it close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
