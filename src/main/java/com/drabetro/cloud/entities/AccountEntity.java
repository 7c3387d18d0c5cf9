/*
 * Holds the member's id and two tokens as plain fields with getters and setters. SocialLoginEntity
 * carries it as info, and nothing here checks, refreshes or clears the tokens.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * The signed-in member.
 */
public class AccountEntity implements Serializable {
    private String memberid;
    private String accessToken;
    private String refreshToken;

    public String getMemberid() { return memberid; }
    public void setMemberid(String memberid) { this.memberid = memberid; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
}
