package com.app.model.protocol.bean;

/**
 * A place the phone is at, with its address in words.
 */
public class Location {

    private double latitude;
    private double longitude;
    private String addrStr;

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
