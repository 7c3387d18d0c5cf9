package com.drabetro.cloud.base;

/**
 * Base of the plain screens; all they need is in BaseFragmentActivity.
 */
public abstract class BaseActivity extends BaseFragmentActivity {
}
