/*
 * Request body pairing a friend's id with the new remark name. It has the same two fields as
 * AddFriendRequest, both null until set.
 */
package com.yy.autokey.repository.net.model;

/**
 * Sets the remark name shown for a friend.
 */
public class RemarkFriendRequest {

    private String friendId;
    private String remarkName;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
