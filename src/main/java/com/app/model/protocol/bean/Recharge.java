package com.app.model.protocol.bean;

/**
 * A top-up offer the server sends when diamonds run short.
 */
public class Recharge {
}
