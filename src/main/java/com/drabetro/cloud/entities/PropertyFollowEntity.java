package com.drabetro.cloud.entities;

/**
 * A property and whether the member follows it now.
 */
public class PropertyFollowEntity {
    public String propertyid;
    public boolean memberFollowProperty;
}
