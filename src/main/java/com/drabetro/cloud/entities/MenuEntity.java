/*
 * Holds one menu entry's name, type, app id, url and page source as plain Serializable fields.
 * Nothing here checks that type holds one of the allowed values or that url is set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A menu entry that opens a screen; type is app, link or stream.
 */
public class MenuEntity implements Serializable {
    private String name;
    private String type;
    /**
     * Numeric app id; when it is never set it reads as 0.
     */
    private int appid;
    private String url;
    private String pageSource;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getAppid() { return appid; }
    public void setAppid(int appid) { this.appid = appid; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPageSource() { return pageSource; }
    public void setPageSource(String pageSource) { this.pageSource = pageSource; }
}
