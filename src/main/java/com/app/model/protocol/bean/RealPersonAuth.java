package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The server's answer to a real-person verification.
 */
public class RealPersonAuth extends BaseProtocol {
}
