/*
 * Request body for resetting a password with a verification code. It holds the account, the code,
 * the random paired with that code, the new password and the register type. Every field starts
 * null.
 */
package com.yy.autokey.repository.net.model;

/**
 * Sets a new password for an account with a verification code.
 */
public class FoundPswRequest {

    private String account;
    private String code;
    /**
     * Filled with the random returned when the code was requested (SendVerifyCodeResp.random), and
     * sent together with code.
     */
    private String codeRandom;
    private String password;
    private String registerType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeRandom() {
        return codeRandom;
    }

    public void setCodeRandom(String codeRandom) {
        this.codeRandom = codeRandom;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }
}
