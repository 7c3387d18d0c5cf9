package com.drabetro.cloud.entities;

/**
 * Reply of a social login: message "success" with the signed-in account in info.
 */
public class SocialLoginEntity {
    private String message;
    private AccountEntity info;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public AccountEntity getInfo() { return info; }
    public void setInfo(AccountEntity info) { this.info = info; }
}
