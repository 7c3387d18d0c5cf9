/*
 * Holds a refresh token and an access token, set together by the constructor and read through
 * public fields.
 */
package com.drabetro.cloud.entities;

public class EBThirdLoginEntity
{

    public String refreshToken;
    public String accessToken;

    public EBThirdLoginEntity(String refreshToken, String accessToken)
    {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

}
