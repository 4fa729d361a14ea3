/*
 * Request body with a device id and its firmware version text. Both fields start null and are sent
 * as set, with no format check.
 */
package com.yy.autokey.repository.net.model;

/**
 * Reports the firmware version of a device.
 */
public class SendDevVersionRequest {

    private String id;
    private String version;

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
