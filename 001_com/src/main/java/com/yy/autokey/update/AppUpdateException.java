package com.yy.autokey.update;

/**
 * A download that ended without a new file; res tells why ("0": the file is already there).
 */
public class AppUpdateException extends Exception {

    private final String res;

    public AppUpdateException(String res) {
        super("app update: " + res);
        this.res = res;
    }

    public String getRes() {
        return res;
    }
}
