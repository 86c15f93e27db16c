/*
 * Holds the loaded messages of one kind and keeps them in step with the server through the accost
 * API. load replaces the list with the server's answer, and delete removes a message once the
 * server agrees. Both then call onMessagesLoaded with the same list the adapter reads. save sends
 * a message as it is. For voice or image messages, uploadAndSave first uploads the local file
 * through the user API and puts its URL on the message before saving. A failed response leaves the
 * list untouched; only the base callback handles it.
 */
package com.cyretor.respond_chat;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ReplyMessage;
import com.app.model.protocol.ReplyMessageListP;
import com.app.model.protocol.UploadP;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import data.DataManager;
import ui.BaseView;

/**
 * The user's messages of one kind on the server (greetings, accost replies, common phrases or reply
 * phrases): loading, saving (a voice or photo is uploaded first), deleting.
 */
public class ReplyMessagePresenter extends BasePresenter {

    private final ReplyMessageView view;
    private final String kind;
    /**
     * The one list shared with views and adapters. It is cleared and refilled but never replaced,
     * so references to it stay valid.
     */
    private final List<ReplyMessage> messages = new ArrayList<>();

    /** @param kind say, reply, common or respond */
    public ReplyMessagePresenter(ReplyMessageView view, String kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public List<ReplyMessage> getMessages() {
        return messages;
    }

    /** @param id one message, or 0 for all */
    public void load(int id) {
        DataManager.getAccostApi().getMessages(kind, id, new RequestDataCallback<ReplyMessageListP>(false, true, this) {
            @Override
            public void dataCallback(ReplyMessageListP data) {
                super.dataCallback(data);
                // The list is replaced only by a good, non-null answer, so a failed load keeps the
                // previous rows.
                if (data != null && data.isErrorNone() && data.getMessages() != null) {
                    messages.clear();
                    messages.addAll(data.getMessages());
                    view.onMessagesLoaded(messages);
                }
            }
        });
    }

    /** A new message of this kind. */
    public ReplyMessage create(String type) {
        return new ReplyMessage(kind, type);
    }

    public void save(ReplyMessage message) {
        DataManager.getAccostApi().saveMessage(message, new RequestDataCallback<ReplyMessage>(false, true, this) {
            @Override
            public void dataCallback(ReplyMessage data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // The toast shows the server's error_reason field, even on success.
                    view.showToast(data.getError_reason());
                    view.onMessageSaved(data);
                }
            }
        });
    }

    /** Uploads the file (voice or image), then saves the message with its URL. */
    public void uploadAndSave(String filePath, ReplyMessage message) {
        if (filePath == null) {
            // A missing file stops before any request. The toast asks for a recording for voice
            // messages and a photo for anything else.
            view.showToast(message.getType().equals("voice") ? "请先录音" : "请先选择照片");
            return;
        }
        view.showProgress();
        DataManager.getUserApi().uploadFile(filePath, message.getType(), new RequestDataCallback<UploadP>(false, true, this) {
            @Override
            public void dataCallback(UploadP data) {
                // Progress is hidden before saving, so the save request that follows runs without
                // it.
                view.hideProgress();
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // The URL is set on the caller's own message object, so the editor's message
                    // carries it afterwards.
                    message.setFile_url(data.getUrl());
                    save(message);
                }
            }
        });
    }

    public void delete(int position) {
        // Guards against stale positions, such as -1 from a row still being laid out.
        if (position < 0 || position >= messages.size()) {
            return;
        }
        // Keeps the message object rather than its index, because the list may change before the
        // server answers.
        final ReplyMessage message = messages.get(position);
        DataManager.getAccostApi().deleteMessage(message.getId(), new RequestDataCallback<GeneralResultP>(false, true, this) {
            @Override
            public void dataCallback(GeneralResultP data) {
                super.dataCallback(data);
                if (data != null && data.isErrorNone()) {
                    // Removed by object rather than index, since positions may shift while the
                    // request is pending.
                    messages.remove(message);
                    view.onMessagesLoaded(messages);
                }
            }
        });
    }
}
