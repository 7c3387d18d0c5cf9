package com.sohu.cyan.android.sdk.entity;

/**
 * Stand-in for the comment SDK's user of a comment (the SDK can't be had).
 */
public class Passport {
    public String nickname;
    public String img_url;
}
