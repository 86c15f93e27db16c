/*
 * Launcher screen. After the base setup it reads the cached AuthVersion. Only when that flag is
 * absent or false does it mark the background image as selected from the "switch_launcher"
 * preference, which defaults to false.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseLauncherActivity;
import com.app.model.protocol.bean.AuthVersion;
import com.app.util.SPManager;
import com.bravatro.assemble.R;

import data.LocalCache;

public class LauncherActivity extends BaseLauncherActivity {

    @Override
    public void onCreateContent(Bundle bundle) {
        setContentView(R.layout.activity_launcher);
        super.onCreateContent(bundle);

        if (!isAuthVersion()) {
            boolean switch_launcher = SPManager.getInstance().getBoolean("switch_launcher", false);
            findViewById(R.id.iv_bg_launcher).setSelected(switch_launcher);
        }
    }

    public boolean isAuthVersion() {
        // Returns false both when nothing is cached under "auth_version" and when the cached value
        // reports false.
        AuthVersion authVersion = (AuthVersion) LocalCache.getInstance().getObject("auth_version", false);
        return authVersion != null && authVersion.isIs_auth_version();
    }
}
