package com.trs.ta;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics SDK's tracker (the SDK can't be had): onEvent only logs the event.
 */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void onEvent(String eventCode, Map<String, Object> extras) {
        Log.d("analytics", eventCode + " " + extras);
    }
}
