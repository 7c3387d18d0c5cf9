package com.drabetro.cloud.helper;

import com.drabetro.cloud.entities.NewsItemEntity;

/**
 * Holds the list (and position) the detail screen being opened pages through.
 */
public class NewsListHolder {
    private static final NewsListHolder instance = new NewsListHolder();
    private NewsItemEntity newsItemEntity;

    public static NewsListHolder getInstance() {
        return instance;
    }

    public void setNewsItemEntity(NewsItemEntity newsItemEntity) {
        this.newsItemEntity = newsItemEntity;
    }
}
