package com.drabetro.cloud.broken.entities;

/**
 * EventBus event: open the report (broke news) menu for this report id.
 */
public class EBBrokenMenuEntity {
    public final String reportId;

    public EBBrokenMenuEntity(String reportId) {
        this.reportId = reportId;
    }
}
