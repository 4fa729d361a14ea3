/*
 * Request body asking for an SMS verification code for a phone number, with smsType choosing the
 * purpose.
 */
package com.yy.autokey.repository.net.model;

/**
 * Asks for a verification code by SMS.
 */
public class SendSMSRequest {

    public static int sourceType_phone = 0;

    /**
     * The values for smsType: 1 for registering and 2 for finding a password.
     */
    public static int smsType_register = 1;
    public static int smsType_find_psw = 2;

    private String phone;
    /**
     * An int, so an unset smsType is 0, which matches neither type above.
     */
    private int smsType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }
}
