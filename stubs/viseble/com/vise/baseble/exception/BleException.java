// Stand-in for ViseBle's com.vise.baseble.exception.BleException: the failure handed to BLE callbacks (not thrown).
package com.vise.baseble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + description + "}";
    }
}
