package com.yy.autokey.repository.net.model;

/**
 * A share of a device: who shares it with whom, its type (ShareDevRequest.share_type_*) and state.
 */
public class ShareDevInfo {

    /**
     * A share is created "sharing", becomes "share" once the friend uses it and "cancel" when
     * revoked. The multi value asks a list query for both live states.
     */
    public static String shareState_sharing = "sharing";
    public static String shareState_share = "share";
    public static String shareState_cancel = "cancel";
    public static String shareState_multi_sharing_share = "sharing,share";

    public static boolean isSuperShareDev(ShareDevInfo info) {
        return info != null && ShareDevRequest.share_type_super.equals(info.getType());
    }

    private String id = "";
    private String deviceId = "";
    private String deviceMac = "";
    private String hphm = "";
    private String friendId = "";
    private String friendName = "";
    private String type = "";
    private String state = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
