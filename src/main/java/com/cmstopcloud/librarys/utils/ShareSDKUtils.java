/*
 * Holds two sharing helpers. The first sends content through ShareManager to a named ShareSDK
 * platform, or through the share dialog. The second copies a bundled resource into the app's files
 * directory and returns that file's path.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;

import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.helper.ShareDialogHelper;
import com.drabetro.cloud.jssdk.ShareManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class ShareSDKUtils {

    /**
     * Shares straight to the named platform, or offers the chooser when platform is null.
     */
    public static void showShare(Context context, int appid, String platform, String text, String url, String imageUrl, String title) {
        if (platform != null) {
            new ShareManager(context).doShare(ShareSDK.getPlatform(platform), new Platform.ShareParams(), url, imageUrl, title, text);
            return;
        }
        // For the chooser, the arguments are packed into a NewsDetailEntity: text becomes its
        // summary, and url and imageUrl become its share fields.
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.appId = appid;
        entity.setTitle(title);
        entity.setSummary(text);
        entity.setShare_url(url);
        entity.setShare_image(imageUrl);
        ShareDialogHelper.showShareDialog(context, entity, null);
    }

    /**
     * Copies the resource's bytes to a file of the app (once) and returns its path; null when that
     * fails.
     */
    public static String copyImage2Data(int resId, Context context) {
        // The file goes in the app's files directory, named after the resource entry name with
        // .png appended.
        File file = new File(context.getFilesDir(), context.getResources().getResourceEntryName(resId) + ".png");
        // An existing file is returned as it is, without copying again.
        if (!file.exists()) {
            try (InputStream in = context.getResources().openRawResource(resId); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns no more bytes; both streams close when
                // the block ends, even on error.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file.getAbsolutePath();
    }
}
