/*
 * Device record as the server returns it: identity, vehicle description, model command data,
 * sharing details, remote-start settings, SIM data, card data, version and online state. Most
 * fields are private with plain getters and setters. The remote-start, SIM, card and version
 * fields are public and are read or written directly. CheckDevStateJobService reads id, mac and
 * hphm from the stored copy of this record to query and report the vehicle's lock state.
 */
package com.yy.autokey.repository.net.model;

public class GetDevResp {
    /**
     * brand : Toyota
     * hphm : aa10
     * id : b090c6eea8114219bfd11233e8db8a6a
     * imageUrl : http://hphm
     * mac : 11:22:33:44:55:ff
     * model : corolla
     * name : My Car
     * year : 2017
     */

    private String brand;
    private String hphm;
    private String id;
    private String imageUrl;
    private String mac;
    private String model;
    private String name;
    private String year;

    /**
     * modelCommand : 2.1
     * modelID : 8d5ba4060f1c49b48dc169b37e202a58
     */

    private String modelCommand;
    private String modelID;

    /**
     * Starts as false, so a record counts as not shared unless the flag is set.
     */
    private boolean isSharedDev  = false;
    /**
     * Stays null unless it is set; nothing here ties it to the isSharedDev flag.
     */
    private ShareDevInfo shareDevInfo;

    /**
     * Remote-start settings are held as strings, while ReportCheckRequest takes config and method
     * as ints, so these values have to be parsed before they go into it.
     */
    public String remoteStartSwitch;
    public String remoteStartMethod;
    public String remoteStartConfig;

    public String iccid;     //  sim卡号
    public String simStatus; //  sim卡状态
    public String simExpireTime;
    public String simTotalData;
    public String simRemainingData;

    public String cardBound;
    public String ecrCardSim;
    public String version; //  版本

    /**
     * A primitive flag, so a record where it is never set reads as offline.
     */
    private boolean online;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModelCommand() {
        return modelCommand;
    }

    public void setModelCommand(String modelCommand) {
        this.modelCommand = modelCommand;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public boolean isSharedDev() {
        return isSharedDev;
    }

    public void setSharedDev(boolean sharedDev) {
        isSharedDev = sharedDev;
    }

    public ShareDevInfo getShareDevInfo() {
        return shareDevInfo;
    }

    public void setShareDevInfo(ShareDevInfo shareDevInfo) {
        this.shareDevInfo = shareDevInfo;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Starts as an empty string rather than null, so reading it before any set gives "".
     */
    private String modelCommand_updateHphm = "";

    public String getModelCommand_updateHphm() {
        return modelCommand_updateHphm;
    }

    public void setModelCommand_updateHphm(String modelCommand_updateHphm) {
        this.modelCommand_updateHphm = modelCommand_updateHphm;
    }

    public static GetDevResp transform(ShareDevInfo sharDevInfo){
        return null;
    }
}
