/*
 * Serializable settings container whose only member is a nested YouZanEntity carrying an alias, an
 * integer enable field and a value. getYouzan returns null until setYouzan assigns it.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class SettingsEntity implements Serializable {
    private YouZanEntity youzan;

    public YouZanEntity getYouzan() {
        return youzan;
    }

    public void setYouzan(YouZanEntity youzan) {
        this.youzan = youzan;
    }

    public static class YouZanEntity implements Serializable {
        private String alias;
        /**
         * Kept as an int rather than a boolean, so callers compare numbers; the shown code gives
         * its values no meaning.
         */
        private int isEnable;
        private String value;

        public String getAlias() {
            return alias;
        }

        public int getIsEnable() {
            return isEnable;
        }

        public String getValue() {
            return value;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
