/*
 * Robolectric tests for NewCommentListActitivy, a topic's comment list, and its round trip to
 * ReplyCommentActivity, run against the stub server. post adds comments straight over HTTP, so
 * paging and reply chains can be set up before a screen opens. open builds the screen for a topic
 * and waits until its loading layout is hidden. row scrolls a position into view and returns its
 * child view, and shown collects the visible views with an id so tests can click or count parts of
 * a row. Likes and posted comments stay on the server until reset runs before the next test.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.adapters.CommentListAdapter;
import com.xjmty.ichangji.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewCommentListActitivyTest {

    @Before
    public void reset() {
        StubServer.reset();
    }

    /** Posts a comment straight to the server and returns its id. */
    private static long post(String topic, String text, long replyId) throws Exception {
        // Query values go in as they are, without URL encoding, so callers pass plain ASCII text
        // such as "c0" or "r1".
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + "comment/publish?topic_source_id=" + topic
                + "&content=" + text + "&reply_id=" + replyId).openConnection();
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response body as one token. The new id is read from data.comment_id.
        return JSON.parseObject(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data").getLongValue("comment_id");
    }

    private static NewCommentListActitivy open(String topic) {
        Intent intent = new Intent().putExtra("topicSourceId", topic).putExtra("app_id", 1).putExtra("title", "T");
        NewCommentListActitivy a = Robolectric.buildActivity(NewCommentListActitivy.class, intent).setup().get();
        // Main-looper time moves ahead 60 ms before polling. open also returns for empty and
        // failed loads, because those states hide the loading layout too, and later tests rely on
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        StubServer.idleUntil(() -> !a.findViewById(R.id.loading_layout).isShown());
        return a;
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.comment_floor_listview)).getRefreshableView();
    }

    private static CommentListAdapter adapter(Activity a) {
        return (CommentListAdapter) list(a).getAdapter();
    }

    /** The shown views with this id under v, in order. */
    private static List<View> shown(View v, int id, List<View> out) {
        // Each parent is checked before its children, so matches come back depth-first and get(0)
        // is the first one in layout order. isShown also leaves out views under a hidden parent.
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    private static View row(Activity a, int position) {
        ListView lv = list(a);
        // The 100 ms idle lets the list lay out after scrolling. The child index is the position
        // minus the first visible position, so position 4 with first visible 2 gives child 2.
        lv.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static Intent writeClicked(Activity a) {
        // Clicking the write bar starts ReplyCommentActivity. Its Intent is returned so the test
        // can build that screen and later feed the result back.
        a.findViewById(R.id.comment_floor_write_layout).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void hotAndNewCommentsLikeAndWriteAComment() {
        NewCommentListActitivy a = open("101");
        CommentListAdapter adapter = adapter(a);
        // Topic 101 must give exactly these seven items in this order, compared through each
        // item's content field.
        String[] rows = {"热门评论", "公园很漂亮", "周末去看看", "最新评论", "Nice news", "周末去看看", "公园很漂亮"};
        assertEquals(rows.length, adapter.getCount());
        for (int i = 0; i < rows.length; i++) assertEquals(rows[i], adapter.getItem(i).content);

        // The like view of item 4 is clicked twice. The first click waits for the success toast,
        // and the second must show the already-liked toast at once, without waiting for a request.
        View like = shown(row(a, 4), R.id.view_comment_floor_item_like_layout, new ArrayList<>()).get(0);
        like.performClick();
        StubServer.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        like.performClick();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // The like is kept: the comments opened again show it.
        NewCommentListActitivy again = open("101");
        assertEquals(1, adapter(again).getItem(4).support_count);
        assertEquals("已赞", ((TextView) shown(row(again, 4), R.id.view_comment_floor_item_like_icon, new ArrayList<>()).get(0)).getText());

        Intent write = writeClicked(a);
        assertEquals("101", write.getStringExtra("content_id"));
        // The reply screen gets content_id 101 and finishes with RESULT_OK after sending. Feeding
        // its result back makes the list reload to 8 items, with "Hello" at position 4.
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class, write).setup().get();
        ((TextView) reply.findViewById(R.id.reply_comment_edit)).setText("Hello");
        reply.findViewById(R.id.reply_comment_send).performClick();
        StubServer.idleUntil(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        shadowOf(a).receiveResult(write, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        StubServer.idleUntil(() -> adapter.getCount() == 8 && "Hello".equals(adapter.getItem(4).content));
    }

    @Test
    public void pagesToTheLastPageThenSaysItIsOver() throws Exception {
        // Twenty-five comments with no reply target span two loads. The first shows 21 items, and
        // pulling up adds the other 5 for 26.
        for (int i = 0; i < 25; i++) post("900", "c" + i, 0);
        NewCommentListActitivy a = open("900");
        assertEquals(21, adapter(a).getCount());
        a.onPullUpToRefresh(null);
        StubServer.idleUntil(() -> adapter(a).getCount() == 26);
        // A further pull on the exhausted list shows the end-of-list toast at once, with no wait,
        // and leaves the count at 26.
        a.onPullUpToRefresh(null);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        assertEquals(26, adapter(a).getCount());
    }

    @Test
    public void emptyFailedWithRetryAndBlankId() {
        // Topic 901 has no comments, so the empty view is shown.
        assertTrue(open("901").findViewById(R.id.loading_empty).isShown());

        // With the next request dropped, the topic-101 load fails and the failed view shows. A
        // click retries it back to seven items and hides the view.
        StubServer.dropNext();
        NewCommentListActitivy a = open("101");
        View failed = a.findViewById(R.id.loading_failed);
        assertTrue(failed.isShown());
        failed.performClick();
        StubServer.idleUntil(() -> adapter(a).getCount() == 7);
        assertFalse(failed.isShown());

        // A blank topicSourceId gives the parameter-error toast instead of a list. The 60 ms idle
        // lets that toast appear before it is read.
        Robolectric.buildActivity(NewCommentListActitivy.class, new Intent().putExtra("topicSourceId", "")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals("文章参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheWriteScreenKeepsTheDraft() {
        NewCommentListActitivy a = open("101");
        Intent write = writeClicked(a);
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class, write).setup().get();
        ((TextView) reply.findViewById(R.id.reply_comment_edit)).setText("half");
        // Leaving through the left title button returns isCommentSucceed false. The list then
        // shows the typed text with a draft prefix and sends it back as the "draft" extra on the
        // next write.
        reply.findViewById(R.id.title_left).performClick();
        Intent result = shadowOf(reply).getResultIntent();
        assertFalse(result.getBooleanExtra("isCommentSucceed", true));
        shadowOf(a).receiveResult(write, Activity.RESULT_OK, result);
        assertEquals("[草稿]half", ((TextView) a.findViewById(R.id.comment_desc)).getText().toString());
        assertEquals("half", writeClicked(a).getStringExtra("draft"));
    }

    @Test
    public void longReplyChainCollapsesAndATapOffersReply() throws Exception {
        long id = 0;
        // Each comment replies to the one before it, so id ends as the fifth comment's id and row
        // 1 holds a chain of five. The chain shows 3 entries collapsed and all 5 once expanded.
        for (int i = 1; i <= 5; i++) id = post("902", "r" + i, id);
        NewCommentListActitivy a = open("902");
        assertEquals(3, shown(row(a, 1), R.id.tv_comment_floor_item_content, new ArrayList<>()).size());
        shown(row(a, 1), R.id.ll_show_all_comments, new ArrayList<>()).get(0).performClick();
        assertEquals(5, shown(row(a, 1), R.id.tv_comment_floor_item_content, new ArrayList<>()).size());
        shown(row(a, 1), R.id.rl_hide_all_comments, new ArrayList<>()).get(0).performClick();
        assertEquals(3, shown(row(a, 1), R.id.tv_comment_floor_item_content, new ArrayList<>()).size());

        // This setting is written before the tap. After it, the tap on row 1 brings up a popup
        // whose content view, when clicked, starts a reply.
        a.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE).edit().putString("splash_start", "{\"sys_comment\":false}").commit();
        View row = row(a, 1);
        long now = android.os.SystemClock.uptimeMillis();
        // A down event and an up event at the same point and time make a tap on the row.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Intent replyTo = shadowOf(a).getNextStartedActivity();
        // The reply targets the last comment in the chain, the id returned by the fifth post.
        assertEquals(id, replyTo.getLongExtra("reply_id", 0));
        assertEquals("902", replyTo.getStringExtra("content_id"));
    }
}
