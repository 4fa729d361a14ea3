/*
 * Request body for login. It carries credentials plus three device fields: appVersion, mobile and
 * osType. Every field starts null, and this class does no validation of any of them.
 */
package com.yy.autokey.repository.net.model;

/**
 * Login form; login itself sends only username and password.
 */
public class LoginRequest {

    private String username;
    private String password;
    private String appVersion;
    private String mobile;
    private String osType;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }
}
