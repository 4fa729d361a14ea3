/*
 * One NFC card or remote fob of a key as listed by the server, plus two fields kept on the phone.
 * The server fields default to empty strings, while isDevValid is a public boolean that starts
 * false.
 */
package com.yy.autokey.repository.net.model;

/**
 * An NFC card or remote fob of a key; aliasNamePre and isDevValid are kept on the phone only.
 */
public class GetnfcRcResp {

    /**
     * A public field with no getter or setter, so callers read and write it directly. It is false
     * on every new instance until code sets it.
     */
    public boolean isDevValid;

    private String id = "";
    private String mac = "";
    private String no = "";
    private String type = "";
    private String alias = "";
    private String createTime = "";
    /**
     * Starts empty and changes only through setAliasNamePre. alias itself stays as it was
     * received.
     */
    private String aliasNamePre = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAliasNamePre() {
        return aliasNamePre;
    }

    public void setAliasNamePre(String aliasNamePre) {
        this.aliasNamePre = aliasNamePre;
    }
}
