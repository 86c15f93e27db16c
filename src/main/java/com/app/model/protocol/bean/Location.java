package com.app.model.protocol.bean;

/**
 * A located address.
 */
public class Location {

    private String addrStr;

    public Location() {
    }

    public Location(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
