package com.yy.autokey.repository.net.model;

/**
 * Id of a share just created.
 */
public class CreateShareDevResp {

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
