package com.yy.autokey.repository.net.model;

/**
 * Reply to a car change: the model command the key is then set to.
 */
public class UpdateAutohphmResp {

    private String model = "";

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
