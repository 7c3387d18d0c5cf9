package com.sohu.cyan.android.sdk.entity;

/**
 * Stand-in for the comment SDK's comment attachment (the SDK can't be had); the app only copies it.
 */
public class Attachment {
}
