package com.yy.autokey.repository.net.model;

/**
 * A position of the car: WGS84 degrees as text and the time it was taken (epoch ms).
 */
public class GetDevGPSResp {

    private String latitude = "";
    private String longitude = "";
    private Long ts;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }
}
