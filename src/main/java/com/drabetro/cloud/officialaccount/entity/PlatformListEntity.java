/*
 * Holds one page of platforms parsed from a list reply: the page's entries plus a flag that says
 * whether a further page exists.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of platforms; nextpage tells whether a further page exists.
 */
public class PlatformListEntity implements Serializable {
    private List<PlatformDetailEntity> data;
    /**
     * False on the last page; paging callers can stop here.
     */
    private boolean nextpage;

    public List<PlatformDetailEntity> getData() {
        return data;
    }

    public void setData(List<PlatformDetailEntity> data) {
        this.data = data;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }
}
