// Stand-in for ViseBle's com.vise.baseble.exception.TimeoutException: a connect or operation timed out.
package com.vise.baseble.exception;

public class TimeoutException extends BleException {
    public TimeoutException() {
        super("timeout");
    }
}
