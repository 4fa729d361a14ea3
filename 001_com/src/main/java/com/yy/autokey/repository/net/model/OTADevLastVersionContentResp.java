package com.yy.autokey.repository.net.model;

/**
 * A firmware image as hex text.
 */
public class OTADevLastVersionContentResp {

    private String data = "";

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
