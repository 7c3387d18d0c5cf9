package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The channel tabs of a trs url: each a title and the url of its news list.
 */
public class TrsListEntity implements Serializable {
    private List<ListEntity> list;

    public List<ListEntity> getList() { return list; }
    public void setList(List<ListEntity> list) { this.list = list; }

    public static class ListEntity implements Serializable {
        private String channelTitle;
        private String channelUrl;

        public String getChannelTitle() { return channelTitle; }
        public void setChannelTitle(String channelTitle) { this.channelTitle = channelTitle; }
        public String getChannelUrl() { return channelUrl; }
        public void setChannelUrl(String channelUrl) { this.channelUrl = channelUrl; }
    }
}
