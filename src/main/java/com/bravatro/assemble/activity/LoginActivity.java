package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.AuthVersion;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import data.LocalCache;
import ui.BaseView;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements BaseView {

    public BaseWidget widget;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // Picked before super.onCreateContent, so the base setup runs against the chosen layout.
        if (isAuthVersion()) {
            setContentView(R.layout.activity_auth_login);
        } else {
            setContentView(R.layout.activity_login);
        }
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.transparent);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // Typed as BaseWidget so that the widget class from either layout fits.
        widget = findViewById(R.id.widget);
        widget.start(this);
        return widget;
    }

    /**
     * A missing cache entry counts as the normal, non-auth version.
     */
    public boolean isAuthVersion() {
        AuthVersion authVersion = (AuthVersion) LocalCache.getInstance().getObject("auth_version", false);
        return authVersion != null && authVersion.isIs_auth_version();
    }
}
