package com.zt.player;

/**
 * Stand-in for the video player's manager (the player can't be had): nothing plays, so pausing
 * does nothing.
 */
public class IjkVideoPlayerManager {
    private static final IjkVideoPlayerManager INSTANCE = new IjkVideoPlayerManager();

    public static IjkVideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void onPause() {
    }
}
