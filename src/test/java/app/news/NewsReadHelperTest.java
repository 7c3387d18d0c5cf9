/*
 * Checks NewsReadHelper's stored read marks, its theme-dependent title colours and its keyword
 * spans.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsReadHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void marksByIdOrElseUrlOnce() {
        NewItem item = new NewItem();
        // Content id "0" counts as none and there is no url, so nothing is stored.
        item.setContentid("0");
        assertFalse(NewsReadHelper.isReadedItem(context, item));
        assertTrue(NewsReadHelper.getReadedItems(context).isEmpty());
        item.setUrl("http://x/1");
        // isReadedItem both answers and marks: the first call returns false and records the url,
        // and the second returns true.
        assertFalse(NewsReadHelper.isReadedItem(context, item));
        assertTrue(NewsReadHelper.isReadedItem(context, item));
        assertTrue(NewsReadHelper.isReaded(context, "http://x/1"));
        // markReaded likewise returns whether the key was already there; the url and "7" make two
        // entries.
        assertFalse(NewsReadHelper.markReaded(context, "7"));
        assertTrue(NewsReadHelper.markReaded(context, "7"));
        assertEquals(2, NewsReadHelper.getReadedItems(context).size());
    }

    @Test
    public void titleColoursFollowTheTemplateAndKeywordsTakeTheTheme() {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("splash_start", "{\"template\":5,\"theme_color\":\"#00ff00\"}").commit();
        TextView title = new TextView(context);
        // With template 5, the second argument 1 gives grey 0xff777777 and 0 gives 0xff222222.
        NewsReadHelper.setTitleColor(context, 1, title);
        assertEquals(0xff777777, title.getCurrentTextColor());
        NewsReadHelper.setTitleColor(context, 0, title);
        assertEquals(0xff222222, title.getCurrentTextColor());

        title.setText("bat");
        // "ab" does not occur in "bat", yet two spans in the theme colour #00ff00 result, so the
        // match is not on the whole keyword; the text is unchanged.
        NewsReadHelper.highlightKeyword(title, "ab");
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0xff00ff00, spans[0].getForegroundColor());
        assertEquals("bat", text.toString());
    }
}
