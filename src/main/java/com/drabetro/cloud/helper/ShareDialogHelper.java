/*
 * Shows a titled list dialog of the share platforms. A tap maps the tapped index through TYPES to
 * a share type, then passes the entity's share url, image, title, summary, content id and app id
 * to a new ShareManager. The caller's dismiss listener is attached to the same dialog.
 */
package com.drabetro.cloud.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.jssdk.ShareManager;
import com.xjmty.ichangji.R;

/**
 * The share chooser: one button a platform, each sharing the entity through ShareManager.
 */
public class ShareDialogHelper {
    /** Share types of the R.array.share_platforms buttons, in their order. */
    private static final int[] TYPES = {1, 22, 23, 24, 6};

    public static void showShareDialog(final Context context, final NewsDetailEntity entity, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(context).setTitle(R.string.share_to)
                .setItems(R.array.share_platforms, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in R.array.share_platforms. That array must have
                        // no more entries than TYPES, or the lookup runs past its end.
                        new ShareManager(context).shareByType(TYPES[which], entity.getShare_url(), entity.getShare_image(),
                                entity.getTitle(), entity.getSummary(), entity.getContentid(), entity.appId);
                    }
                }).setOnDismissListener(onDismiss).show();
    }
}
