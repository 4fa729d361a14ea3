/*
 * One row of the friend or friend-request lists. ApplyFriendAdapter shows friendName and
 * createTime, and FriendsAdapter shows friendName and remarkName. Every field starts as an empty
 * string, so a field that is never set yields "" instead of null.
 */
package com.yy.autokey.repository.net.model;

/**
 * A friend, or a friend request (state holds UserInfoBean.applyFriend_oper_*).
 */
public class ApplyFriendInfo {

    private String id = "";
    private String friendId = "";
    private String friendName = "";
    private String remarkName = "";
    /**
     * Holds one of the texts in UserInfoBean.applyFriend_oper_*: wait, pass or reject.
     */
    private String state = "";
    /**
     * Kept as text and shown unchanged by ApplyFriendAdapter; nothing here parses it.
     */
    private String createTime = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
