/*
 * Request body that shares a device with a friend, as a normal or super share.
 */
package com.yy.autokey.repository.net.model;

/**
 * Shares a device with a friend (friendId "" for a WeChat share).
 */
public class ShareDevRequest {

    /**
     * The values for type. ShareDevInfo.isSuperShareDev matches "super" with equals, so any other
     * text, null included, is not treated as super.
     */
    public static String share_type_normal = "normal";
    public static String share_type_super = "super";

    private String friendId;
    private String deviceId;
    private String type;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
