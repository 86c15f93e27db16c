package com.app.model.protocol.bean;

/**
 * The server's offer to top up, handed to the recharge dialog.
 */
public class Recharge {
}
