package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * Report (broke news) types; each item is one chip, select marks the chosen one.
 */
public class BrokeMenuEntity implements Serializable {

    public static class BrokeMenuItem implements Serializable {
        private String name;
        private boolean select;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
