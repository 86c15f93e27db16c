package com.app.model.protocol;

/**
 * The server's answer to saving a greeting, a voice clip or a verification: the outcome and its text.
 */
public class AccosstingP extends BaseProtocol {
}
