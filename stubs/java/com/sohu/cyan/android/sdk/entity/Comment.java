package com.sohu.cyan.android.sdk.entity;

import java.util.ArrayList;

/**
 * Stand-in for the comment SDK's comment entity (the SDK can't be had): the fields the app reads.
 * comments is the chain of comments this one replies to, nearest first.
 */
public class Comment {
    public long comment_id;
    public long reply_id;
    public long create_time;
    public String content;
    public int support_count;
    public int oppose_count;
    public int reply_count;
    public int top;
    public int score;
    public String ip;
    public String ip_location;
    public String from;
    public String metadata;
    public Passport passport;
    public Comment childComment;
    public ArrayList<Comment> comments;
    public ArrayList<Attachment> attachments;
}
