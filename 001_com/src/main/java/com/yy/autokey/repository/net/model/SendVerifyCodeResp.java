package com.yy.autokey.repository.net.model;

/**
 * Reply to a code request: the random that must come back with the code.
 */
public class SendVerifyCodeResp {

    private String random = "";

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
