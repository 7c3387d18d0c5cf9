/*
 * Holds the result of a permission check, a boolean status and an error string, through plain
 * getters and setters.
 */
package com.drabetro.cloud.entities;

public class JsSdkPermissionEntity {

    private boolean status;
    private String error;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
