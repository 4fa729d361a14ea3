// Stand-in for ViseBle's com.vise.baseble.exception.InitiatedException: the stack refused to start an operation.
package com.vise.baseble.exception;

public class InitiatedException extends BleException {
    public InitiatedException() {
        super("operation could not be initiated");
    }
}
