/*
 * Request body that binds a key, identified by its mac, to a car. It carries the series id, the
 * plate (hphm), a display name and the year. Every field starts null and is sent as set.
 */
package com.yy.autokey.repository.net.model;

/**
 * Binds a key (mac) to the user's car: autoId is the car series id.
 */
public class BondDevRequest {

    private String autoId;
    private String hphm;
    private String name;
    private String mac;
    /**
     * The year is text like every other field here; this class enforces no format.
     */
    private String year;

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
