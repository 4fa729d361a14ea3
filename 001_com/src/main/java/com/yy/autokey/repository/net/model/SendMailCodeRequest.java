/*
 * Request body holding the one mail address that a code is sent to.
 */
package com.yy.autokey.repository.net.model;

public class SendMailCodeRequest {

    private String receiveMail;

    public String getReceiveMail() {
        return receiveMail;
    }

    public void setReceiveMail(String receiveMail) {
        this.receiveMail = receiveMail;
    }
}
