/*
 * Wraps one feed page in two parts. list holds the rows in data together with the nextpage flag.
 * first_recommend holds the recommended platforms beside them, using the same bean as a platform's
 * own page.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the platform feed, plus the platforms recommended to follow (first_recommend).
 */
public class PlatformEntity implements Serializable {
    private PlatformItems list;
    /**
     * Null when not set. Readers check it before use.
     */
    private List<PlatformDetailEntity> first_recommend;

    public PlatformItems getList() {
        return list;
    }

    public void setList(PlatformItems list) {
        this.list = list;
    }

    public List<PlatformDetailEntity> getFirst_recommend() {
        return first_recommend;
    }

    public void setFirst_recommend(List<PlatformDetailEntity> first_recommend) {
        this.first_recommend = first_recommend;
    }

    /**
     * Nested holder. data is the page's rows, and nextpage says whether another page follows.
     * false is also the default when it is never set, which ends paging.
     */
    public static class PlatformItems implements Serializable {
        private List<PlatformItem> data;
        private boolean nextpage;

        public List<PlatformItem> getData() {
            return data;
        }

        public void setData(List<PlatformItem> data) {
            this.data = data;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public void setNextpage(boolean nextpage) {
            this.nextpage = nextpage;
        }
    }
}
