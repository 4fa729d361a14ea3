package com.yy.autokey.repository.net.model;

/**
 * Envelope of every server reply: code 1 is success, any other code is an error
 * (see ApiDataStateCode); data is the payload, message a short text.
 */
public class BaseResponse<T> {

    private int code;
    private String message = "";
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
