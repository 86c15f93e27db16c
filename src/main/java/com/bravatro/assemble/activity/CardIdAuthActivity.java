/*
 * Hosts the ID card real-name verification widget. It inflates activity_real_name_authverify,
 * starts the AuthIdentityWidget found there and returns it to the base class. Title and back arrow
 * are set in addViewAction rather than onAfterCreate, and the back action is kept in the public
 * backListener field so it is built once with the activity.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.cyretor.certifi.ident.AuthIdentityWidget;
import com.bravatro.assemble.R;

import listener.ViewClickListener;

/**
 * 身份证实名认证界面
 */
public class CardIdAuthActivity extends BaseActivity {

    /**
     * Shared back action; finish() closes only this screen and returns to whatever started it.
     */
    public ViewClickListener backListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void addViewAction() {
        setTitle(getString(R.string.title_real_name_auth));
        setLeftPic(R.mipmap.icon_back_black, backListener);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_name_authverify);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public CoreWidget onCreateWidget() {
        AuthIdentityWidget cardIdAuthWidget = findViewById(R.id.widget);
        cardIdAuthWidget.start(this);
        return cardIdAuthWidget;
    }
}
