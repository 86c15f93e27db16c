/*
 * Latitude and longitude as doubles, with the address as text. The one-argument constructor sets
 * only the address and leaves both coordinates at 0.
 */
package com.app.model.protocol.bean;

/**
 * A located address.
 */
public class Location {

    private double latitude;
    private double longitude;
    private String addrStr;

    public Location() {
    }

    public Location(String addrStr) {
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
