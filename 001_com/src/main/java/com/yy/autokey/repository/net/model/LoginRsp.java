package com.yy.autokey.repository.net.model;

/**
 * Login reply: the session token later sent with every call that needs it.
 */
public class LoginRsp {

    private String token = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
