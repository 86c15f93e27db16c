/*
 * Audio call screen with the user whose id comes from the screen's parameter. It shows that user's
 * nickname from the server. Hang-up and the back arrow both only finish the screen. The call is
 * actually ended in onDestroy, so every way of leaving hangs up the same way.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.app.util.StatusBarHelper;
import com.bravatro.assemble.R;

import data.DataManager;
import listener.ViewClickListener;

/**
 * 语音通话: the call with the user whose id is the param, on the call service's stand-in (no
 * media flows). Hanging up, or leaving the screen, ends the call on the server.
 */
public class AudioChatActivity extends BaseActivity {

    private int userId;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_audio_chat);
        super.onCreateContent(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, android.R.color.white, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.title_audio_chat);
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        String id = getParamStr();
        // A missing, empty or non-numeric parameter gives id 0. For example, "123" gives 123 and
        // "12a" gives 0.
        userId = TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) ? 0 : Integer.parseInt(id);
        setViewOnClick(R.id.tv_hang_up, v -> finish());
        HttpClient.post("/api/chat/user_info", User.class, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User user) {
                // A failed or error response leaves the nickname unchanged. The isFinishing check
                // skips view updates once the screen is closing.
                if (user != null && user.isErrorNone() && !isFinishing()) {
                    ((TextView) findViewById(R.id.tv_nickname)).setText(user.getNickname());
                }
            }
        }, "user_id", userId);
    }

    @Override
    protected void onDestroy() {
        // The hang-up runs before the base onDestroy and uses the id parsed at start, which may be
        // 0.
        DataManager.getCallController().hangUp(userId);
        super.onDestroy();
    }
}
