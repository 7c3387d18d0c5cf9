package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

/**
 * Reply to a follow or unfollow: data 1 when the server accepted it.
 */
public class PlatformCommon implements Serializable {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
