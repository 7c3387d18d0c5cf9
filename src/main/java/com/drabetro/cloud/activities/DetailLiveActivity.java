package com.drabetro.cloud.activities;

/**
 * A live item ("newItem" extra): its title, and its page when it has a url.
 */
public class DetailLiveActivity extends LinkActivity {
}
