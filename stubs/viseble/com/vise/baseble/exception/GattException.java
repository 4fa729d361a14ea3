// Stand-in for ViseBle's com.vise.baseble.exception.GattException: a GATT operation ended with a failure status.
package com.vise.baseble.exception;

public class GattException extends BleException {
    public GattException(int gattStatus) {
        super("gatt status " + gattStatus);
    }
}
