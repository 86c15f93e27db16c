/*
 * On creation, asks the album service for the app config, and when the answer arrives stores a
 * successful one in the local cache, sends the user to the main screen or to login depending on
 * whether an account is logged in, and finishes itself so back does not return here.
 */
package com.app.activity;

import android.os.Bundle;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AuthVersion;

import account.AccountManager;
import base.AppController;
import data.DataManager;
import data.LocalCache;

/**
 * The splash: fetches the app's config, caches which user interface to show, then opens the main
 * screen with a session or the login screen without one.
 */
public class BaseLauncherActivity extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        DataManager.getAlbumService().getAppConfig(new RequestDataCallback<AuthVersion>() {
            @Override
            public void dataCallback(AuthVersion authVersion) {
                // A null or failed answer leaves any cached auth_version as it was, and the
                // routing below runs either way.
                if (authVersion != null && authVersion.isErrorNone()) {
                    LocalCache.getInstance().put("auth_version", authVersion);
                }
                if (AccountManager.getInstance().isLogin()) {
                    AppController.getInstance().getRouter().openMain("");
                } else {
                    AppController.getInstance().getRouter().openLogin();
                }
                finish();
            }
        });
    }
}
