/*
 * A channel's numeric menu id and its name, kept as plain Serializable fields with no checks.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A channel under a menu.
 */
public class MenuChildEntity implements Serializable {
    private int menuid;
    private String name;

    public int getMenuid() { return menuid; }
    public void setMenuid(int menuid) { this.menuid = menuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
