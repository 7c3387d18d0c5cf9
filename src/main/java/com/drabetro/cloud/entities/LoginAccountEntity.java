package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;

/**
 * Event posted when the member signs in (isLogin true) or is signed out.
 */
public class LoginAccountEntity {
    public final LoginType loginType;
    public final boolean isLogin;

    public LoginAccountEntity(LoginType loginType, boolean isLogin) {
        this.loginType = loginType;
        this.isLogin = isLogin;
    }
}
