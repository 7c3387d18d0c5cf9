package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A list of news items and the position of the one opened.
 */
public class NewsItemEntity implements Serializable {
    private List<NewItem> lists;
    private int position;

    public List<NewItem> getLists() { return lists; }
    public void setLists(List<NewItem> lists) { this.lists = lists; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
