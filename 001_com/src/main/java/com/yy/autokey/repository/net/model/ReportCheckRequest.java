/*
 * Request body with a device id and its remote-start config and method as ints, all set by the
 * constructor.
 */
package com.yy.autokey.repository.net.model;

public class ReportCheckRequest {
    public ReportCheckRequest(String id, int remoteStartConfig, int remoteStartMethod) {
        this.id = id;
        this.remoteStartConfig = remoteStartConfig;
        this.remoteStartMethod = remoteStartMethod;
    }
    public String id;

    public int remoteStartConfig;

    public int remoteStartMethod;
}
