/*
 * Log report body: device mac, GPS time and position, lock status and last log.
 */
package com.yy.autokey.repository.net.model;

public class ReportLogRequest {
    public String mac;
    public Long gpsTime;
    public double longitude;
    public int lockStatus;
    public double latitude;
    public String lastLog;

}
