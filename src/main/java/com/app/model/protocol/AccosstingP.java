package com.app.model.protocol;

/**
 * The server's answer to an account change (such as binding a phone): its error and message.
 */
public class AccosstingP extends BaseProtocol {
}
