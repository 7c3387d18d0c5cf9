/*
 * Carries one news item as plain fields with getters and setters. It is Serializable, so an item
 * stores or travels in one piece. NewsItemEntity, TrsNewsListEntity, SpecialItemListEntity and
 * CommentEntity (comment_content_info) all hold it, and Roll's fields are copied into one when a
 * headline is opened.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One news item of a list. JSON names are the property names (contentid, appid, live_is_start, ...).
 */
public class NewItem implements Serializable {
    /** Set on items opened from a shared link. */
    public boolean isShareopenUrl;
    public boolean isVisible;

    /**
     * contentid is a String here, while Roll keeps it as an int, so a value moving from a Roll has
     * to be converted; 42 becomes "42".
     */
    private String contentid;
    /**
     * appid is an int here but a String in Roll, so a Roll's "1" has to be parsed into 1.
     */
    private int appid;
    private String title;
    private String url;
    private String thumb;
    private String siteid;
    private String summary;
    private String content;
    private String categoryname;
    private String pageSource;
    private String trsurl;
    private String trstype;
    /**
     * isReaded is an int flag, like is_digged, is_collected and live_is_start, and it reads 0 when
     * the JSON leaves it out. NewReadedItem keeps the same int per content id.
     */
    private int isReaded;
    /**
     * A plain flag that defaults to false; setting it on one item does not clear it on any other.
     */
    private boolean select;
    private String leaderName;
    private String leaderImg;
    /**
     * An int that reads 0 when missing, so 0 cannot be told apart from "not sent".
     */
    private int poster_id;
    private int pv;
    private int live_is_start;
    /**
     * Start and end times stay Strings; nothing here parses or compares them.
     */
    private String live_starttime;
    private String live_endtime;
    /**
     * images is one String, not a list.
     */
    private String images;
    /**
     * A String, the same type EBBrokenMenuEntity carries as its report id.
     */
    private String report_id;
    private String video;
    /**
     * The accessors are isWAPVideo and setWAPVideo; under the JavaBeans rule, a name whose first
     * two letters are capitals keeps the property name WAPVideo.
     */
    private boolean WAPVideo;
    /**
     * The publish time stays a String; nothing here turns it into a date.
     */
    private String published;
    /**
     * digg, collection and comments are counts, and is_digged and is_collected are int flags; all
     * of them read 0 when missing.
     */
    private int digg;
    private int is_digged;
    private int collection;
    private int is_collected;
    private int comments;

    public String getContentid() { return contentid; }
    public void setContentid(String contentid) { this.contentid = contentid; }
    public int getAppid() { return appid; }
    public void setAppid(int appid) { this.appid = appid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getSiteid() { return siteid; }
    public void setSiteid(String siteid) { this.siteid = siteid; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCategoryname() { return categoryname; }
    public void setCategoryname(String categoryname) { this.categoryname = categoryname; }
    public String getPageSource() { return pageSource; }
    public void setPageSource(String pageSource) { this.pageSource = pageSource; }
    public String getTrsurl() { return trsurl; }
    public void setTrsurl(String trsurl) { this.trsurl = trsurl; }
    public String getTrstype() { return trstype; }
    public void setTrstype(String trstype) { this.trstype = trstype; }
    public int getIsReaded() { return isReaded; }
    public void setIsReaded(int isReaded) { this.isReaded = isReaded; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public String getLeaderName() { return leaderName; }
    public void setLeaderName(String leaderName) { this.leaderName = leaderName; }
    public String getLeaderImg() { return leaderImg; }
    public void setLeaderImg(String leaderImg) { this.leaderImg = leaderImg; }
    public int getPoster_id() { return poster_id; }
    public void setPoster_id(int poster_id) { this.poster_id = poster_id; }
    public int getPv() { return pv; }
    public void setPv(int pv) { this.pv = pv; }
    public int getLive_is_start() { return live_is_start; }
    public void setLive_is_start(int live_is_start) { this.live_is_start = live_is_start; }
    public String getLive_starttime() { return live_starttime; }
    public void setLive_starttime(String live_starttime) { this.live_starttime = live_starttime; }
    public String getLive_endtime() { return live_endtime; }
    public void setLive_endtime(String live_endtime) { this.live_endtime = live_endtime; }
    public String getImages() { return images; }
    public void setImages(String images) { this.images = images; }
    public String getReport_id() { return report_id; }
    public void setReport_id(String report_id) { this.report_id = report_id; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public boolean isWAPVideo() { return WAPVideo; }
    public void setWAPVideo(boolean WAPVideo) { this.WAPVideo = WAPVideo; }
    public String getPublished() { return published; }
    public void setPublished(String published) { this.published = published; }
    public int getDigg() { return digg; }
    public void setDigg(int digg) { this.digg = digg; }
    public int getIs_digged() { return is_digged; }
    public void setIs_digged(int is_digged) { this.is_digged = is_digged; }
    public int getCollection() { return collection; }
    public void setCollection(int collection) { this.collection = collection; }
    public int getIs_collected() { return is_collected; }
    public void setIs_collected(int is_collected) { this.is_collected = is_collected; }
    public int getComments() { return comments; }
    public void setComments(int comments) { this.comments = comments; }
}
