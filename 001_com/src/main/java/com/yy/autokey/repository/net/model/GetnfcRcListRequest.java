package com.yy.autokey.repository.net.model;

/**
 * Selects the NFC cards or the remote fobs of a key.
 */
public class GetnfcRcListRequest {

    public static String type_NFC = "NFC";
    public static String type_RC = "RC";

    private String mac;
    private String type;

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
}
