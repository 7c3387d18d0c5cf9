package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One service of the service menu: a web link (url), or with trs set a list of channel tabs.
 */
public class ServiceListEntity implements Serializable {
    private String name;
    private String icon;
    private String url;
    private Trs trs;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Trs getTrs() { return trs; }
    public void setTrs(Trs trs) { this.trs = trs; }

    /**
     * The address of the channel list that TrsListAty shows as tabs.
     */
    public static class Trs implements Serializable {
        private String url;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
