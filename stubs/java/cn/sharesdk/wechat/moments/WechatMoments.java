package cn.sharesdk.wechat.moments;

/**
 * Stand-in for the share SDK's platform name (the SDK can't be had).
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
