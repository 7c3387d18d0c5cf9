package com.drabetro.cloud.entities;

import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;

import java.util.ArrayList;

/**
 * A comment as the list shows it: the SDK comment plus the article it belongs to, the user it
 * answers (target_passport) and its reply chain as CommentEntity. A section header is an entity
 * with comment_id 0 whose content is the header text.
 */
public class CommentEntity extends Comment {
    public NewItem comment_content_info;
    public String title;
    public Passport target_passport = new Passport();
    public ArrayList<CommentEntity> comments;

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
