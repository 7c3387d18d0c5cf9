/*
 * Holds an article's id, title, summary, thumb and the share link and share image. It is
 * Serializable, so the detail can be stored or passed whole. Only appId sits outside the getter
 * and setter pairs.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A news article's detail, also what a share sends.
 */
public class NewsDetailEntity implements Serializable {
    /**
     * A public field with no accessors, read and written directly, unlike the private fields
     * below; it is 0 until it is assigned.
     */
    public int appId;

    private String contentid;
    private String title;
    private String summary;
    private String thumb;
    /**
     * The share link and share image are separate from thumb, so a share can use a different
     * picture from the list thumbnail.
     */
    private String share_url;
    private String share_image;

    public String getContentid() { return contentid; }
    public void setContentid(String contentid) { this.contentid = contentid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getShare_url() { return share_url; }
    public void setShare_url(String share_url) { this.share_url = share_url; }
    public String getShare_image() { return share_image; }
    public void setShare_image(String share_image) { this.share_image = share_image; }
}
