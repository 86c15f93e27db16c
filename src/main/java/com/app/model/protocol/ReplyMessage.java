package com.app.model.protocol;

/**
 * A reply phrase that an upload screen edits.
 */
public class ReplyMessage {
}
