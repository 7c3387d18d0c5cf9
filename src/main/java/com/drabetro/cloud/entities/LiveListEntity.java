package com.drabetro.cloud.entities;

/**
 * One page of the live list: the same page of items as ListVideoEntity.
 */
public class LiveListEntity extends ListVideoEntity {
}
