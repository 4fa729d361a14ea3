package com.yy.autokey.repository.net.model;

/**
 * Latest key firmware: its record id and version text such as "V2.12.3".
 */
public class OTADevLastVersionResp {

    @Override
    public String toString() {
        return "OTADevLastVersionResp{id=" + id + ", version=" + version + "}";
    }

    private String id = "";
    private String version = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
