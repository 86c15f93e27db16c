package com.app.call;

import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.User;

import base.AppController;

/**
 * Stand-in for the voice and video call service (its SDK is not to be had): a voice call opens
 * the app's voice call screen (AudioChatActivity) with the user, a video call the plain call
 * screen; no media flows.
 */
public class CallController {

    public void startCall(User user, String type, String source) {
        if ("audio".equals(type)) {
            AppController.getInstance().getRouter().openAudioChat(String.valueOf(user.getId()));
            return;
        }
        Intent intent = new Intent(RuntimeData.getInstance().getContext(), CallActivity.class)
                .putExtra(CallActivity.USER_ID, user.getId())
                .putExtra(CallActivity.NICKNAME, user.getNickname())
                .putExtra(CallActivity.TYPE, type)
                .putExtra(CallActivity.SOURCE, source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeData.getInstance().getContext().startActivity(intent);
    }
}
