/*
 * A serializable row bean with plain getters and setters and no logic. content_type decides how a
 * row is read: -117 marks the recommend block, whose platforms sit in first_recommend, and any
 * other value is an article row.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the platform feed: an article of a platform, or (content_type -117) the block of
 * recommended platforms held in first_recommend.
 */
public class PlatformItem implements Serializable {
    private String contentId;
    private String title;
    private String thumb;
    private String accountName;
    /**
     * Compared with -117 to find the recommend block. Because it is an int, an unset value reads
     * as 0, which is not that block.
     */
    private int content_type;
    /**
     * An int flag, not a boolean, and 0 when never set.
     */
    private int isReaded;
    /**
     * Same element type as PlatformEntity.first_recommend. Article rows normally leave it null.
     */
    private List<PlatformDetailEntity> first_recommend;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public List<PlatformDetailEntity> getFirst_recommend() {
        return first_recommend;
    }

    public void setFirst_recommend(List<PlatformDetailEntity> first_recommend) {
        this.first_recommend = first_recommend;
    }
}
