/*
 * Request body that replaces the whole card or fob list of one key. It gives the key's mac, the
 * list type and the new entries.
 */
package com.yy.autokey.repository.net.model;

import java.util.ArrayList;

/**
 * Replaces the whole NFC card or fob list (type) of a key.
 */
public class UpdateAllInfo_nfcRc_Request {

    /**
     * One entry of the list: the card or fob number and its alias. Both are public fields with no
     * defaults, so they are null until assigned.
     */
    public static class DevNoInfo {
        public String no;
        public String alias;
    }

    private String mac;
    private String type;
    /**
     * Null until setNos is called. The getter returns the same list object it holds, not a copy.
     */
    private ArrayList<DevNoInfo> nos;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<DevNoInfo> getNos() {
        return nos;
    }

    public void setNos(ArrayList<DevNoInfo> nos) {
        this.nos = nos;
    }
}
