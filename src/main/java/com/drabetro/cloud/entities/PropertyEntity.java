package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A property (estate) a member can follow.
 */
public class PropertyEntity implements Serializable {
    public String propertyid;
    public String name;
}
