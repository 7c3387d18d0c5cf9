package cn.sharesdk.tencent.qq;

/**
 * Stand-in for the share SDK's platform name (the SDK can't be had).
 */
public class QQ {
    public static final String NAME = "QQ";
}
