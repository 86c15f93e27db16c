/*
 * Holds the user's messages of one kind as a list of ReplyMessage, each with its own kind and
 * type.
 */
package com.app.model.protocol;

import java.util.List;

/**
 * The user's messages of one kind.
 */
public class ReplyMessageListP extends BaseProtocol {

    private List<ReplyMessage> messages;

    public List<ReplyMessage> getMessages() {
        return messages;
    }
}
