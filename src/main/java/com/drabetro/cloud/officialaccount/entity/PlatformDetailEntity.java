/*
 * A serializable bean for one platform, with a name, avatar, description, counters and two flags.
 * Each private field has exactly one getter and setter, and nothing is computed, so every value is
 * just what was last set.
 */
package com.drabetro.cloud.officialaccount.entity;

import java.io.Serializable;

/**
 * One platform (official account). issubscribed 1 = the member follows it, isblack 1 = blacklisted.
 */
public class PlatformDetailEntity implements Serializable {
    private String accountId;
    private String accountName;
    private String avatar;
    private String desc;
    /**
     * Int flags default to 0, so a platform whose data never sets them reads as not followed and
     * not blacklisted.
     */
    private int issubscribed;
    /**
     * Counts default to 0 and are stored as given, with no checks on range or sign.
     */
    private int subscribeNum;
    /**
     * Named with an underscore, as are its getter and setter. The field and its accessor pair must
     * be renamed together to stay one bean property.
     */
    private int content_num;
    private int isblack;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIssubscribed() {
        return issubscribed;
    }

    public void setIssubscribed(int issubscribed) {
        this.issubscribed = issubscribed;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public int getContent_num() {
        return content_num;
    }

    public void setContent_num(int content_num) {
        this.content_num = content_num;
    }

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }
}
