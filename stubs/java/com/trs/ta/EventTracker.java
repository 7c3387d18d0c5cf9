package com.trs.ta;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's tracker (the SDK can't be had): onEvent only logs the event.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventCode, Map<String, Object> extras) {
        Log.d("analytics", eventCode + " " + extras);
    }
}
