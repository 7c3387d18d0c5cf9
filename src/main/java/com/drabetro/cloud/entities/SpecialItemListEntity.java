/*
 * Holds a special's id, title, link, description and thumb, its top area and its NewItem list,
 * each with a getter and a setter. Unlike the NewItem entries it holds, this class is not
 * Serializable.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A special (leader page): its page link, share fields, top area and items.
 */
public class SpecialItemListEntity {
    private String contentid;
    private String title;
    private String link;
    private String desc;
    private String thumb;
    /**
     * Typed as Object, so the top area arrives with no fixed shape, and a caller has to check and
     * cast it before use.
     */
    private Object toparea;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<NewItem> list;

    public String getContentid() { return contentid; }
    public void setContentid(String contentid) { this.contentid = contentid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public Object getToparea() { return toparea; }
    public void setToparea(Object toparea) { this.toparea = toparea; }
    public List<NewItem> getList() { return list; }
    public void setList(List<NewItem> list) { this.list = list; }
}
