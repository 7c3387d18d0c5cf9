package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for the share SDK's platform name (the SDK can't be had).
 */
public class QZone {
    public static final String NAME = "QZone";
}
