/*
 * Callbacks from the reply-message presenter. Both default to doing nothing, so a view overrides
 * only the ones it needs.
 */
package com.cyretor.respond_chat;

import com.app.model.protocol.ReplyMessage;

import java.util.List;

import ui.BaseView;

public interface ReplyMessageView extends BaseView {

    default void onMessagesLoaded(List<ReplyMessage> messages) {
    }

    default void onMessageSaved(ReplyMessage message) {
    }
}
