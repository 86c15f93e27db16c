/*
 * id and created_at have the types that Chat.setId and Chat.setCreated_at take, so they can
 * replace the values a locally built message started with.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The server's answer to a sent message: its id and time there, and the message itself when the
 * server made its content (games).
 */
public class ChatSendP extends BaseProtocol {

    private String id;
    private long created_at;
    private String content;

    public String getId() {
        return id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }
}
