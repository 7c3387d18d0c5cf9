package com.drabetro.cloud.entities.comment;

import com.drabetro.cloud.entities.CommentEntity;

import java.util.ArrayList;

/**
 * An article's comments parsed straight into CommentEntity: the topic, its comment count, the hot
 * comments (first page) and one page of the newest.
 */
public class TopicLoadRespEntity {
    public long topic_id;
    public int cmt_sum;
    public ArrayList<CommentEntity> hots;
    public ArrayList<CommentEntity> comments;
}
