package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One service of the service menu. A service with a Trs opens its channel tabs (TrsListAty).
 */
public class ServiceListEntity implements Serializable {
    private String title;
    private String thumb;
    private String url;
    private Trs trs;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Trs getTrs() { return trs; }
    public void setTrs(Trs trs) { this.trs = trs; }

    /**
     * The trs url whose document lists the channel tabs.
     */
    public static class Trs implements Serializable {
        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
