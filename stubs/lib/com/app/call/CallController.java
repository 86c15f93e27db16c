package com.app.call;

import android.content.Intent;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftSendP;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.User;

import base.AppController;
import config.AppConfig2;
import data.DataManager;
import im.ImManager;

/**
 * Stand-in for the voice and video call service (its SDK is not to be had): a voice call opens
 * the app's voice call screen (AudioChatActivity) with the user, a video call the plain call
 * screen; no media flows. The call is the app's call state (AppConfig2) from its start until it
 * is hung up.
 */
public class CallController {

    /** Starts the call; the server learns of it, as the call service knows every call. */
    public void startCall(User user, String type, String source) {
        AppConfig2.getInstance().showCallDialog(new AgoraDialog());
        DataManager.getCallApi().start(user.getId(), type);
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

    /**
     * Hangs up the call with the user: the call state clears, and the server ends the call, whose
     * record goes into the chat.
     */
    public void hangUp(int userId) {
        AgoraDialog call = AppConfig2.getInstance().getAgoraDialog();
        if (call != null) {
            call.setClose(true);
        }
        DataManager.getCallApi().hangUp(userId, new RequestDataCallback<GiftSendP>() {
            @Override
            public void dataCallback(GiftSendP p) {
                if (p != null && p.isErrorNone() && p.getChat() != null) {
                    ImManager.getInstance().keep(p.getChat());
                }
            }
        });
    }
}
