/*
 * Saves a typed monologue through the profile update call, sending the key "monologue" with the
 * trimmed text. On success the returned user replaces the stored one, the account manager's
 * onLogin runs, and the page closes with a result. Otherwise the page stays open and shows a
 * toast.
 */
package com.cyretor.subinfo.audiotag.uploadtext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import account.AccountManager;
import data.DataManager;
import listener.ViewClickListener;

/**
 * Writes one's monologue as text and saves it on the server.
 */
public class MonologueUpLoadTextWidget extends BaseWidget {

    private EditText contentEdit;

    public MonologueUpLoadTextWidget(Context context) {
        super(context);
    }

    public MonologueUpLoadTextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonologueUpLoadTextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_monologue_upload_text);
        contentEdit = findViewById(R.id.et_content);
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        setViewOnClick(R.id.tv_upload, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String text = contentEdit.getText().toString().trim();
        // Text made only of spaces trims to empty and is refused before any request.
        if (TextUtils.isEmpty(text)) {
            showToast(R.string.monologue_hint);
            return;
        }
        showProgress();
        DataManager.getUserApi().updateProfile(new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                // Progress is hidden first, so every branch below leaves the page usable.
                hideProgress();
                // A null result gets the fixed network-failure text, and a server error gets its
                // own reason.
                if (result == null) {
                    showToast("网络连接失败，请稍后重试");
                } else if (!result.isErrorNone()) {
                    showToast(result.getError_reason());
                } else {
                    // The user is stored before onLogin is called, so onLogin runs with the
                    // updated user in place.
                    BaseRuntimeData.getInstance().setUser(result);
                    AccountManager.getInstance().onLogin();
                    mActivity.setResult();
                    finish();
                }
            }
        }, "monologue", text);
    }
}
