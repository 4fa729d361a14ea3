/*
 * Response model with a single flag telling whether a device is bound.
 */
package com.yy.autokey.repository.net.model;

public class DevIsBindResp {

    /**
     * isBind : false
     *
     */
    private boolean isBind;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
