/*
 * Holds one rolling headline as Serializable fields with getters and setters. Its types differ
 * from NewItem's, so copying one into the other needs converting: contentid is an int here and
 * appid a String.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One rolling headline; RollMarqueeView opens it as a NewItem.
 */
public class Roll implements Serializable {
    private String title;
    /**
     * appid is a String here, while NewItem keeps it as an int, so it has to be parsed when
     * copied, e.g. "3" becomes 3.
     */
    private String appid;
    private String url;
    private String thumb;
    /**
     * contentid is an int here but a String in NewItem; an unset value reads 0, which copies over
     * as "0".
     */
    private int contentid;
    private String trsurl;
    private String trstype;
    private String summary;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public int getContentid() { return contentid; }
    public void setContentid(int contentid) { this.contentid = contentid; }
    public String getTrsurl() { return trsurl; }
    public void setTrsurl(String trsurl) { this.trsurl = trsurl; }
    public String getTrstype() { return trstype; }
    public void setTrstype(String trstype) { this.trstype = trstype; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
}
