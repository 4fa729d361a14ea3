/*
 * Request body for creating an account. The account holds a phone number or a mail address, and
 * registerType tells which. code and codeRandom carry the verification code and the random
 * returned when that code was requested. Every field starts null.
 */
package com.yy.autokey.repository.net.model;

/**
 * New account: the account is a phone number or a mail address (registerType).
 */
public class UserRegisterRequest {

    /**
     * The values for registerType. They are mutable static strings, so they are compared by
     * content with equals.
     */
    public static String registerType_phone = "phone";
    public static String registerType_mail = "mail";

    private String account;
    private String code;
    /**
     * Paired with code; it is the random returned by the code request (SendVerifyCodeResp.random).
     */
    private String codeRandom;
    private String name;
    private String password;
    private String country;
    private String phoneType;
    private String registerType;
    /**
     * country, phoneType and version are plain text passed through as set; nothing here checks
     * them.
     */
    private String version;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
