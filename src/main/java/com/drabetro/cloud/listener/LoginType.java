package com.drabetro.cloud.listener;

/**
 * Kind of login flow: a login, or the sign-out that follows a failed token refresh.
 */
public enum LoginType {
    LOGIN, LOGIN_OUT
}
