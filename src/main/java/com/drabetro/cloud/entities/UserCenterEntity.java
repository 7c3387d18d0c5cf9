/*
 * Serializable wrapper for one SettingsEntity, read through getSetting and replaced through
 * setSetting.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class UserCenterEntity implements Serializable {
    private SettingsEntity setting;

    public SettingsEntity getSetting() {
        return setting;
    }

    public void setSetting(SettingsEntity setting) {
        this.setting = setting;
    }
}
