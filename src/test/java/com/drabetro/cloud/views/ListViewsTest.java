/*
 * Robolectric tests for custom views placed in a FrameLayout host of a plain Activity:
 * KuaiXunView, MarqueeView, RollMarqueeView, RongMeiTableView, FiveMenuServiceView and
 * MaxHeightNestedScrollView. add() attaches a view to the host so it has a parent. layout()
 * measures and lays out the host at 1080×1920. started() pops the next launched intent and checks
 * its target screen. Clicks start screens through the test activity, so each started() must come
 * right after the click that caused it.
 */
package com.drabetro.cloud.views;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.util.TypefaceUtils;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.NativeListAty;
import com.drabetro.cloud.activities.TrsListAty;
import com.drabetro.cloud.entities.KuaiXunEntityItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.Roll;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.xjmty.ichangji.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListViewsTest {
    private Activity activity;
    private FrameLayout host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    private <T extends View> T add(T view) {
        host.addView(view);
        return view;
    }

    private void layout() {
        host.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        host.layout(0, 0, 1080, 1920);
    }

    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails with NullPointerException if nothing was started, or with an assertion if another
        // screen was.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void kuaiXunRollsItsItemsAndOpensDetailOrList() {
        KuaiXunView view = add(new KuaiXunView(activity));
        // An empty item list hides the whole view.
        view.setData(new KuaiXunEntityItem(new ArrayList<>(), "t"));
        assertEquals(View.GONE, view.getVisibility());
        NewItem a = new NewItem();
        // a's category name becomes the title passed to the list screen. b lands at roll child 1,
        // so the roll keeps list order.
        a.setCategoryname("快讯频道");
        NewItem b = new NewItem();
        b.setTitle("B");
        b.setUrl("http://b");
        // The second constructor argument is expected to reach NativeListAty as trs_url.
        view.setData(new KuaiXunEntityItem(Arrays.asList(a, b), "http://trs"));
        assertEquals(View.VISIBLE, view.getVisibility());
        ViewGroup roll = view.findViewById(R.id.auto_rolling);
        assertEquals("B", ((TextView) roll.getChildAt(1)).getText().toString());
        // Tapping a rolled item that has a URL opens LinkActivity with that URL.
        roll.getChildAt(1).performClick();
        assertEquals("http://b", started(LinkActivity.class).getStringExtra("url"));
        view.findViewById(R.id.iv_more).performClick();
        Intent list = started(NativeListAty.class);
        assertEquals("快讯频道", list.getStringExtra("title"));
        assertEquals("http://trs", list.getStringExtra("trs_url"));
    }

    @Test
    public void marqueeLoadsItsFontAndCompletesOnlyWhenTheEndShows() {
        // The default typeface must load before MarqueeView is built, since the marquee uses it.
        assertNotNull(TypefaceUtils.getDefaultTypeface(activity));
        // An empty attribute set stands in for one from XML inflation.
        MarqueeView view = add(new MarqueeView(activity, Robolectric.buildAttributeSet().build()));
        int[] completed = {0};
        view.setOnMarqueeCompleteListener(() -> completed[0]++);
        view.setText("a text longer than the view");
        // An exact 10 px width with an unspecified height leaves the long text overflowing, so the
        // first draw does not complete.
        view.measure(makeMeasureSpec(10, EXACTLY), makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.onDraw(new Canvas());
        assertEquals(0, completed[0]);
        // After reset() a single draw reports completion once.
        view.reset();
        view.onDraw(new Canvas());
        assertEquals(1, completed[0]);
        // With the short text "ab" at the same width, one draw completes, bringing the count to 2.
        view.setText("ab");
        view.measure(makeMeasureSpec(10, EXACTLY), makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.onDraw(new Canvas());
        assertEquals(2, completed[0]);
    }

    private static Roll roll(String title, String appid) {
        Roll roll = new Roll();
        roll.setTitle(title);
        roll.setAppid(appid);
        roll.setUrl("http://" + title);
        return roll;
    }

    @Test
    public void rollMarqueeFlipsFromTwoItemsAndOpensTheTappedOne() {
        RollMarqueeView view = add(new RollMarqueeView(activity));
        // A single item does not flip, but its text still opens its URL.
        view.setData(Arrays.asList(roll("c", null)));
        assertFalse(view.isFlipping());
        view.getChildAt(0).findViewById(R.id.txt_marquee1).performClick();
        assertEquals("http://c", started(LinkActivity.class).getStringExtra("url"));
        // Two items start flipping. b's appid "11" routes to DetailLiveActivity instead of a URL
        // page.
        view.setData(Arrays.asList(roll("a", null), roll("b", "11")));
        assertTrue(view.isFlipping());
        assertEquals("b", text(view.getChildAt(1), R.id.txt_marquee1));
        view.getChildAt(1).findViewById(R.id.txt_marquee1).performClick();
        started(DetailLiveActivity.class);
    }

    @Test
    public void rongMeiTableFillsDefaultsAndReportsTheGivenTitle() {
        RongMeiTableView view = add(new RongMeiTableView(activity));
        Object[] clicked = new Object[2];
        view.setTableClickListener((type, title) -> {
            clicked[0] = type;
            clicked[1] = title;
        });
        // Null title and description get the TV defaults, and the last argument true hides
        // view_margin.
        view.bindData(RongMeiTableView.PART_TYPE_TV, null, null, true);
        assertEquals("看电视", text(view, R.id.tv_news_title));
        assertEquals("电视直播点播", text(view, R.id.tv_news_desc));
        assertEquals(View.GONE, view.findViewById(R.id.view_margin).getVisibility());
        view.performClick();
        // The click reports type 2 and the title that was passed, null, not the default shown.
        assertEquals(Arrays.asList(2, null), Arrays.asList(clicked));
        // For the live type, the null description gets its default and the click reports 6 with
        // the given title.
        view.bindData(RongMeiTableView.PART_TYPE_LIVE, "现场", null, false);
        assertEquals("精彩现场直播", text(view, R.id.tv_news_desc));
        view.performClick();
        assertEquals(Arrays.asList(6, "现场"), Arrays.asList(clicked));
    }

    private static List<ServiceListEntity> services(int count) {
        List<ServiceListEntity> services = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ServiceListEntity service = new ServiceListEntity();
            service.setTitle("s" + i);
            service.setUrl("http://s" + i);
            services.add(service);
        }
        return services;
    }

    @Test
    public void serviceMenuPagesByTenAndOpensTheTappedServiceOfThePage() {
        FiveMenuServiceView view = add(new FiveMenuServiceView(activity));
        // Pages hold ten services, so 23 services make ceil(23/10) = 3 pages and 3 dots, and the
        // last page holds s20 to s22.
        List<ServiceListEntity> services = services(23);
        ServiceListEntity.Trs trs = new ServiceListEntity.Trs();
        trs.setUrl("http://trs");
        // Service 21 carries a Trs, so tapping it opens TrsListAty instead of a URL.
        services.get(21).setTrs(trs);
        view.setServices(services);
        ViewPager pager = view.findViewById(R.id.viewpager);
        ViewGroup points = view.findViewById(R.id.ll_points);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, points.getChildCount());
        // Laying out before and after the page change makes the pager create the last page's view.
        layout();
        pager.setCurrentItem(2, false);
        layout();
        RecyclerView page = null;
        // ViewPager child order does not follow page index, so the last page is found by its 3
        // items.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView child = (RecyclerView) pager.getChildAt(i);
            if (child.getAdapter().getItemCount() == 3) page = child;
        }
        // Position 1 on the third page is service 20 + 1 = 21.
        page.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(TrsListAty.class);
        assertEquals("http://trs", ((ServiceListEntity.Trs) intent.getSerializableExtra("Trs")).getUrl());
        assertEquals("s21", intent.getStringExtra("name"));
        // Position 0 is s20, which has no Trs, so it opens its URL.
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("http://s20", started(LinkActivity.class).getStringExtra("url"));

        // Five services fit on one page, so the dots are hidden and the pager height is 72dp
        // rounded to pixels, for example 72 px at density 1.
        view.setServices(services(5));
        assertEquals(View.GONE, points.getVisibility());
        assertEquals(Math.round(72 * activity.getResources().getDisplayMetrics().density), pager.getLayoutParams().height);
    }

    @Test
    public void maxHeightScrollViewCapsItsHeightAndKeepsTheGestureWhenAsked() {
        MaxHeightNestedScrollView view = add(new MaxHeightNestedScrollView(activity, null));
        View content = new View(activity);
        // The 500 px content exceeds the 50 px cap, so the view's laid-out height is expected to
        // be 50.
        content.setMinimumHeight(500);
        view.addView(content);
        view.setMaxHeight(50);
        layout();
        assertEquals(50, view.getHeight());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        // By default a down event does not ask the parent to stop intercepting.
        assertFalse(shadowOf(host).getDisallowInterceptTouchEvent());
        // After setDispatchTouch(true) the same down event makes the view ask its parent to stop
        // intercepting, which the host's shadow records.
        view.setDispatchTouch(true);
        view.dispatchTouchEvent(down);
        assertTrue(shadowOf(host).getDisallowInterceptTouchEvent());
    }
}
