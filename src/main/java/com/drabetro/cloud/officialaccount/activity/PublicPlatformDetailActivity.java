package com.drabetro.cloud.officialaccount.activity;

/**
 * A platform's page: shows the title bar and the extras it was opened with (its accountid).
 */
public class PublicPlatformDetailActivity extends PlatformNewsDetailActivity {
}
