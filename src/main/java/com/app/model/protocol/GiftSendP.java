/*
 * Holds the result of a spend: the chat message made for it and the diamond balance left
 * afterwards.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.Chat;

/**
 * A sent gift or an ended call: its chat message and the diamonds left.
 */
public class GiftSendP extends BaseProtocol {

    private Chat chat;
    private int diamond;

    public Chat getChat() {
        return chat;
    }

    public int getDiamond() {
        return diamond;
    }
}
