package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the news list of a trs url.
 */
public class TrsNewsListEntity implements Serializable {
    private List<NewItem> list;
    private boolean nextpage;

    public List<NewItem> getList() { return list; }
    public void setList(List<NewItem> list) { this.list = list; }
    public boolean isNextpage() { return nextpage; }
    public void setNextpage(boolean nextpage) { this.nextpage = nextpage; }
}
