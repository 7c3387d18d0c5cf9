/*
 * Serializable page of video list results. It holds the NewItem list plus a total, a version, a
 * last-update value and a flag for whether a next page exists, each with a plain getter and
 * setter.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ListVideoEntity implements Serializable {
    private int lastupdate;
    private int total;
    private String version;
    /**
     * Read through isNextpage, the boolean getter form, rather than a get-prefixed name.
     */
    private boolean nextpage;
    private List<NewItem> lists;

    public int getLastupdate() {
        return this.lastupdate;
    }

    public List<NewItem> getLists() {
        return this.lists;
    }

    public int getTotal() {
        return this.total;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isNextpage() {
        return this.nextpage;
    }

    public void setLastupdate(int lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
