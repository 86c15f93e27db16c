/*
 * Carries only the order number the server gave a purchase, for the later payment step.
 */
package com.app.model.protocol;

/**
 * An order the server made for a purchase, to be paid.
 */
public class OrderP extends BaseProtocol {

    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
