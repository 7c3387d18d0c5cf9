package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.ArrayList;

/**
 * Stand-in for the comment SDK's reply to loading an article's comments (the SDK can't be had):
 * the topic, its comment count, the hot comments (first page) and one page of the newest.
 */
public class TopicLoadResp {
    public long topic_id;
    public int cmt_sum;
    public ArrayList<Comment> hots;
    public ArrayList<Comment> comments;
}
