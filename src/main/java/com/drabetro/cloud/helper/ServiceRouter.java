package com.drabetro.cloud.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.TrsListAty;
import com.drabetro.cloud.entities.ServiceListEntity;

/**
 * Opens a service: one with a Trs as channel tabs in TrsListAty, else its url in LinkActivity.
 * A service with neither opens nothing.
 */
public class ServiceRouter {

    public static void openService(Context context, ServiceListEntity service) {
        Intent intent;
        if (service.getTrs() != null) {
            intent = new Intent(context, TrsListAty.class);
            intent.putExtra("Trs", service.getTrs());
            intent.putExtra("name", service.getTitle());
        } else if (!TextUtils.isEmpty(service.getUrl())) {
            intent = new Intent(context, LinkActivity.class);
            intent.putExtra("url", service.getUrl());
            intent.putExtra("title", service.getTitle());
        } else {
            return;
        }
        context.startActivity(intent);
    }
}
