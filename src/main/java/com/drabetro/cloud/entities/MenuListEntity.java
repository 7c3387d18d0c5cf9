package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * The items of a menu (e.g. TV or radio channels): one page of them under list.
 */
public class MenuListEntity implements Serializable {
    private ListVideoEntity list;

    public ListVideoEntity getList() {
        return list;
    }

    public void setList(ListVideoEntity list) {
        this.list = list;
    }
}
