package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The answer to a chat-up.
 */
public class GiftChatup extends BaseProtocol {
}
