package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

/**
 * Messages from the server: new ones (pull) or older ones (history).
 */
public class ChatListP extends BaseProtocol {

    private List<Chat> chats;

    public List<Chat> getChats() {
        return chats;
    }
}
