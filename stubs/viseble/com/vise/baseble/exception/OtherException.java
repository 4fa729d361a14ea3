// Stand-in for ViseBle's com.vise.baseble.exception.OtherException: any other failure, with its message.
package com.vise.baseble.exception;

public class OtherException extends BleException {
    public OtherException(String description) {
        super(description);
    }
}
