/*
 * Holds a vehicle position sample: a four-byte UTC field, raw and converted latitude and
 * longitude, hemisphere indicators, a satellite count and altitude bytes, all set and read through
 * plain accessors.
 */
package com.brivovex.ble.bean;

/**
 * 车辆位置信息
 */
public class DevPositionInfoBean {
    private byte[] utc_bytes = new byte[4];
    /**
     * The raw and converted values are independent fields; no setter derives one from the other,
     * so callers must set both to keep them in step.
     */
    private long Latitude_raw;      //纬度原始值
    private double Latitude;        //纬度
    private byte IndicatorNS;       //南北半球指示
    private long Longitude_raw;     //经度原始值
    private double Longitude;       //经度
    private byte IndicatorEW;       //东西半球标识
    private byte Satellites;        //卫星数量
    /**
     * Has no initializer, so getAltitude returns null until setAltitude runs, unlike utc_bytes,
     * which starts as a zeroed four-byte array.
     */
    private byte[] Altitude;        //海拔

    public byte[] getUtc_bytes() {
        return utc_bytes;
    }

    /**
     * Keeps the passed array reference without copying it or checking its length.
     */
    public void setUtc_bytes(byte[] utc_bytes) {
        this.utc_bytes = utc_bytes;
    }

    public long getLatitude_raw() {
        return Latitude_raw;
    }

    public void setLatitude_raw(long latitude_raw) {
        Latitude_raw = latitude_raw;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public byte getIndicatorNS() {
        return IndicatorNS;
    }

    public void setIndicatorNS(byte indicatorNS) {
        IndicatorNS = indicatorNS;
    }

    public long getLongitude_raw() {
        return Longitude_raw;
    }

    public void setLongitude_raw(long longitude_raw) {
        Longitude_raw = longitude_raw;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public byte getIndicatorEW() {
        return IndicatorEW;
    }

    public void setIndicatorEW(byte indicatorEW) {
        IndicatorEW = indicatorEW;
    }

    public byte getSatellites() {
        return Satellites;
    }

    public void setSatellites(byte satellites) {
        Satellites = satellites;
    }

    public byte[] getAltitude() {
        return Altitude;
    }

    public void setAltitude(byte[] altitude) {
        Altitude = altitude;
    }
}
