/*
 * Request body holding the current and the new password for a password change. Both fields start
 * null, and this class does no checking or hashing of either.
 */
package com.yy.autokey.repository.net.model;

/**
 * Changes the signed-in user's password.
 */
public class ChangePswRequest {

    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
