/*
 * Tracks which news items have been read and colours their titles to match. A read record is kept
 * in two places: AppUtil's read string and the database table "newsReadedTable". markItemRead sets
 * the in-memory flag and recolours the title on the calling thread, then a new thread runs
 * isReadedItem. isReadedItem calls markReaded, which checks the table and saves the key if it is
 * absent. highlightKeyword is separate and colours the characters of a title that also appear in a
 * keyword.
 */
package app.news;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewReadedItem;
import com.drabetro.cloud.views.CmsLinearLayout;
import com.drabetro.cloud.views.CmsRelativeLayout;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.xjmty.ichangji.R;

import java.util.List;

public class NewsReadHelper {


    /**
     * Returns whether the item was already recorded and records it if not. The key is the
     * contentid, or the URL when the contentid is empty or "0". For example, contentid "0" with
     * url "u" uses "u". If both are empty, the method returns false and stores nothing.
     */
    public static boolean isReadedItem(Context context, NewItem newItem) {
        if (TextUtils.isEmpty(newItem.getContentid()) || "0".equals(newItem.getContentid())) {
            if (!TextUtils.isEmpty(newItem.getUrl())) {
                return markReaded(context, newItem.getUrl());
            }
            return false;
        }
        return markReaded(context, newItem.getContentid());
    }


    /**
     * Synchronized on the class so two threads marking the same key cannot both see it as absent
     * and save it twice. The result is the state before the call: false the first time for a key
     * and true after that.
     */
    public static synchronized boolean markReaded(Context context, String contentId) {
        boolean isReaded = isReaded(context, contentId);
        if (!isReaded) {
            saveReadedItem(context, new NewReadedItem(contentId, 1));
        }
        return isReaded;
    }

    public static boolean isReaded(Context context, String contentid) {
        DbTableRequest db = new DbTableRequest(context);
        // The key is bound as a query argument, not joined into the SQL, so a URL with quotes in
        // it still matches.
        return NewsDbHelper.getInstance(context).isExist(db, NewReadedItem.class, "newsReadedTable",
                " where contentid = ?", new String[]{contentid});
    }


    public static List<NewReadedItem> getReadedItems(Context context) {
        DbTableRequest db = new DbTableRequest(context);
        // An empty where clause with no arguments selects every row in the table.
        return NewsDbHelper.getInstance(context).queryList(db, NewReadedItem.class, "newsReadedTable",
                "", new String[]{});
    }

    /**
     * Writes to both AppUtil's read string and the database.
     */
    public static void saveReadedItem(Context context, NewReadedItem item) {
        AppUtil.addStringToReadedString(context, item.getContentid());
        DbTableRequest db = new DbTableRequest(context);
        // The read string is updated before the row is inserted.
        NewsDbHelper.getInstance(context).insert(db, item);
    }

    public static void markItemRead(final Context context, View v, final NewItem item) {
        if (item == null) {
            return;
        }
        // The flag is set on the passed object right away, before the background database write.
        item.setIsReaded(1);
        // If the view has no news_item_title child, the title comes from the custom layout's own
        // text view. Any other view type leaves title null, and the colour step is skipped.
        TextView title = v.findViewById(R.id.news_item_title);
        if (title == null && v instanceof CmsLinearLayout) {
            title = ((CmsLinearLayout) v).getTextView();
        } else if (title == null && v instanceof CmsRelativeLayout) {
            title = ((CmsRelativeLayout) v).getTextView();
        }

        if (title != null) {
            setTitleColor(context, 1, title);
        }
        // The database check and write run off the calling thread. The returned already-read value
        // is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NewsReadHelper.isReadedItem(context, item);
            }
        }).start();
    }

    public static void markViewRead(final Context context, View view, String contentId) {
        // The item carries only a contentid. An empty or "0" id therefore has no URL to fall back
        // on, so nothing is stored, though the title is still recoloured.
        NewItem item = new NewItem();
        item.setContentid(contentId);
        markItemRead(context, view, item);
    }

    public static void setTitleColor(Context context, int isReaded, TextView title) {

        if (title == null) {
            return;
        }

        // Template styles 4 and 5 have their own read and unread colours; any other value uses the
        // default pair. An isReaded of 1 picks the read colour, and any other number picks the
        // unread colour.
        int templateStyle = TemplateManager.getTemplates(context);
        int readedColor = 0;
        int unreadColor = 0;
        switch (templateStyle) {
            default:
                readedColor = context.getResources().getColor(R.color.color_8c8c8c);
                unreadColor = context.getResources().getColor(R.color.color_262626);
                break;
            case 4:
                readedColor = context.getResources().getColor(R.color.color_8c8c8c);
                unreadColor = context.getResources().getColor(R.color.color_4a4a4a);
                break;
            case 5:
                unreadColor = context.getResources().getColor(R.color.color_222222);
                readedColor = context.getResources().getColor(R.color.color_777777);
                break;

        }
        title.setTextColor(isReaded == 1 ? readedColor : unreadColor);
    }

    public static void highlightKeyword(TextView textView, String keyword) {
        if (textView == null || TextUtils.isEmpty(keyword) || TextUtils.isEmpty(textView.getText())) {
            return;
        }
        String text = textView.getText().toString();
        StringBuilder builder = new StringBuilder();
        // Matching is per character, not per substring. Each character of the text that occurs
        // anywhere in the keyword is coloured. For example, keyword "ab" and text "cab" colour
        // both "a" and "b" but not "c". Every character is HTML-encoded, so a "<" in the title
        // displays literally.
        for (int i = 0; i < text.length(); i++) {
            String piece = String.valueOf(text.charAt(i));
            if (keyword.contains(piece)) {
                // The highlight colour is element 1 of the theme's gradient colour array, fetched
                // again for each matching character.
                piece = "<font color='" + TemplateManager.getGradientThemeColor(textView.getContext())[1] + "'>" + TextUtils.htmlEncode(piece) + "</font>";
            } else {
                piece = TextUtils.htmlEncode(piece);
            }
            builder.append(piece);
        }
        textView.setText(Html.fromHtml(builder.toString()));

    }
}
