package com.app.model.protocol;

/**
 * An answer with no fields beyond the error.
 */
public class GeneralResultP extends BaseProtocol {
}
