/*
 * Holds registration details in public mutable fields and has no logic.
 */
package com.yy.autokey.ui.register;

public class RegisterInfoBean {
    public String userName;
    public String userAccount;
    public String psw;
    public int registerCode;
}
