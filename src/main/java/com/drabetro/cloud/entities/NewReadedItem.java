package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One row of the read-marks table: a content id (or url) and its read flag.
 */
public class NewReadedItem implements Serializable {
    private String contentid;
    private int isReaded;

    public NewReadedItem() {
    }

    public NewReadedItem(String contentid, int isReaded) {
        this.contentid = contentid;
        this.isReaded = isReaded;
    }

    public String getContentid() {
        return contentid;
    }

    public int getIsReaded() {
        return isReaded;
    }
}
