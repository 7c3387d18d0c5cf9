package cn.sharesdk.framework;

import android.util.Log;

/**
 * Stand-in for the share SDK's entry (the SDK can't be had): one platform per name.
 */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void logDemoEvent(int type, Platform platform) {
        Log.d("ShareSDK", "event " + type + " " + (platform == null ? null : platform.getName()));
    }
}
