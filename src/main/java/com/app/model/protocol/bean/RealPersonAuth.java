package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

/**
 * The server's answer to a real-person submission; a refused one is shown on the failure screen.
 */
public class RealPersonAuth extends BaseProtocol {
}
