/*
 * Holds pulled or older messages in chats, together with the typing states in interactions; either
 * list is null when the answer leaves it out.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

/**
 * Messages from the server: new ones (pull) or older ones (history).
 */
public class ChatListP extends BaseProtocol {

    private List<Chat> chats;
    private List<InterAction> interactions;

    public List<Chat> getChats() {
        return chats;
    }

    /**
     * The typing states of the users writing to the caller.
     */
    public List<InterAction> getInteractions() {
        return interactions;
    }
}
