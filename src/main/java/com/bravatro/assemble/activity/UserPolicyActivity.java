/*
 * Shows one of two bundled text documents. The screen parameter picks the asset, its contents are
 * read and parsed as HTML into tv_content, and the title says which document is shown. No
 * presenter is used, and the back icon closes the screen.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.util.Util;
import com.bravatro.assemble.R;

import mvp.Presenter;

import listener.ViewClickListener;

import ui.BaseView;

public class UserPolicyActivity extends BaseActivity implements BaseView {

    public TextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so the base creation step already sees
        // them.
        isLazyRuntimeData = false;
        setNeedStatistical(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_policy);
        super.onCreateContent(savedInstanceState);
        contentText = findViewById(R.id.tv_content);
        String info;
        // Only the exact string "1" selects the agreement asset; any other value, null included,
        // falls to the privacy asset.
        if (TextUtils.equals(getParamStr(), "1")) {
            setTitle("用户协议");
            info = Util.getFromAssets(this, "agreement.txt");
        } else {
            setTitle("隐私协议");
            info = Util.getFromAssets(this, "privacy.txt");
        }
        // A null or empty read shows the "未配置" placeholder instead of a blank page.
        if (TextUtils.isEmpty(info)) {
            info = "未配置";
        }
        contentText.setText(Html.fromHtml(info));
    }

    @Override
    public Presenter getPresenter() {
        return null;
    }


    @Override
    public void addViewAction() {
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
    }
}
