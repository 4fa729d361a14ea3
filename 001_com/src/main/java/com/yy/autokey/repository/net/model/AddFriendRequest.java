/*
 * Request body asking the user with friendId to become a friend, with the remark name to show for
 * them. Both fields start null and are not checked here.
 */
package com.yy.autokey.repository.net.model;

/**
 * Friend request to the user with friendId.
 */
public class AddFriendRequest {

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
