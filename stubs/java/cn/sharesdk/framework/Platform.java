package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the share SDK's platform (the SDK can't be had): share hands the params to the
 * listener, complete when they hold a url or a text to share, an error otherwise.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener == null) return;
        if (params.map.get("url") == null && params.map.get("text") == null) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.map));
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> map = new HashMap<>();

        public void setTitle(String title) { map.put("title", title); }
        public void setText(String text) { map.put("text", text); }
        public void setTitleUrl(String url) { map.put("titleUrl", url); }
        public void setImageUrl(String url) { map.put("imageUrl", url); }
        public void setImagePath(String path) { map.put("imagePath", path); }
        public void setUrl(String url) { map.put("url", url); }
        public void setShareType(int type) { map.put("shareType", type); }
    }
}
