/*
 * Holds a list of on-demand programmes, each with only a channel title and an icon. The outer and
 * nested classes are both Serializable, so the whole list serialises together with its entries.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The on-demand programmes of a trs url.
 */
public class DemandListEntity implements Serializable {
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<DemandEntity> list;

    public List<DemandEntity> getList() {
        return list;
    }

    public void setList(List<DemandEntity> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry exists without an outer list.
     */
    public static class DemandEntity implements Serializable {
        private String channelTitle;
        private String channelIcon;

        public String getChannelTitle() {
            return channelTitle;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }

        public String getChannelIcon() {
            return channelIcon;
        }

        public void setChannelIcon(String channelIcon) {
            this.channelIcon = channelIcon;
        }
    }
}
