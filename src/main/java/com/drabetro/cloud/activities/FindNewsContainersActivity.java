package com.drabetro.cloud.activities;

/**
 * A news-container menu's screen: the page of its "url" under its "title", as in LinkActivity.
 */
public class FindNewsContainersActivity extends LinkActivity {
}
