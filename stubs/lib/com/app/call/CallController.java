package com.app.call;

import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;

/**
 * Stand-in for the voice and video call service (its SDK is not to be had): starting a call opens
 * the plain call screen for the user; no media flows.
 */
public class CallController {

    public void startCall(User user, String type, String source) {
        Intent intent = new Intent(RuntimeData.getInstance().getContext(), CallActivity.class)
                .putExtra(CallActivity.USER_ID, user.getId())
                .putExtra(CallActivity.NICKNAME, user.getNickname())
                .putExtra(CallActivity.TYPE, type)
                .putExtra(CallActivity.SOURCE, source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeData.getInstance().getContext().startActivity(intent);
    }
}
