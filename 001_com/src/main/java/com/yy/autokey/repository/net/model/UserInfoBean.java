package com.yy.autokey.repository.net.model;

/**
 * The signed-in user, or a user found by account name (an empty id means none).
 */
public class UserInfoBean {

    /**
     * States of a friend request (ApplyFriendInfo.state) and the operations that answer one.
     */
    public static String applyFriend_oper_wait = "wait";
    public static String applyFriend_oper_pass = "pass";
    public static String applyFriend_oper_reject = "reject";

    private String id = "";
    private String name = "";
    private String account = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
