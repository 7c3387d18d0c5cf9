package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the share SDK's platform name (the SDK can't be had).
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
