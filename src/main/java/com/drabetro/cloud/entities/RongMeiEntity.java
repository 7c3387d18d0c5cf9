package com.drabetro.cloud.entities;

/**
 * The items of a media-centre menu: a menu list like any other.
 */
public class RongMeiEntity extends MenuListEntity {
}
