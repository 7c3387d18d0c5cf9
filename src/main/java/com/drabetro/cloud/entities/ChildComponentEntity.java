/*
 * Serializable holder for one child component, with public string fields for its ids, icon, url,
 * title, content, type and sort.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ChildComponentEntity implements Serializable {
    public String id;
    public String parent_id;
    public String menu_id;
    public String icon;
    public String siteid;
    public String child_component_type;
    public String url;
    public String title;
    public String content;
    public String type;
    public String sort;
}
