package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.AuthVersion;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;
import com.bravatro.assemble.main.AuthMainWidget;

import data.LocalCache;

/**
 * 主界面,提审版本时使用AuthMainWidget
 */
public class MainActivity extends BaseActivity {
    /**
     * Both fields hold an AuthMainWidget, and onCreateWidget sets only the one that matches the
     * flag.
     */
    public AuthMainWidget mainWidget;
    public AuthMainWidget authMainWidget;

    /**
     * Returns false while the matching field is null. For example, if the screen was created with
     * the flag false and the cache later says true, authMainWidget is null, so the else branch
     * still asks mainWidget.
     */
    public boolean handleBackPress() {
        if (isAuthVersion() && authMainWidget != null) {
            return authMainWidget.isInMailBox();
        } else if (mainWidget != null) {
            return mainWidget.isInMailBox();
        }
        return false;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        if (isAuthVersion()) {
            setContentView(R.layout.activity_auth_main);
        } else {
            setContentView(R.layout.activity_main);
        }
        super.onCreateContent(savedInstanceState);
        setNeedStatistical(false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        // The flag is re-read here, so it must match what onCreateContent saw, or the widget is
        // filed under the other field.
        if (isAuthVersion()) {
            authMainWidget = findViewById(R.id.widget);
            authMainWidget.start(this);
            return authMainWidget;
        } else {
            mainWidget = findViewById(R.id.widget);
            mainWidget.start(this);
            return mainWidget;
        }
    }

    public boolean isAuthVersion() {
        AuthVersion authVersion = (AuthVersion) LocalCache.getInstance().getObject("auth_version", false);
        return authVersion != null && authVersion.isIs_auth_version();
    }
}
