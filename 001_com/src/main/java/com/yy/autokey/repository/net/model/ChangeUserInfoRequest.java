/*
 * Request body carrying only the new display name. name stays null until set and is not checked
 * here.
 */
package com.yy.autokey.repository.net.model;

/**
 * Renames the signed-in user.
 */
public class ChangeUserInfoRequest {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
