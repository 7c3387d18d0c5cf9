/*
 * Tests how AbstractWheelAdapter builds items, using an anonymous subclass that reports two items:
 * text "a" at index 0 and null at index 1. adapter() passes an item layout id and a text view id.
 * The values -1 and 0 ask for a TextView made in code; a layout and one of its view ids ask for
 * inflation.
 */
package com.drabetro.cloud.utils.wheelview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbstractWheelAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    private AbstractWheelAdapter adapter(int item, int text) {
        return new AbstractWheelAdapter(context, item, text) {
            @Override
            public int getItemsCount() {
                return 2;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return index == 0 ? "a" : null;
            }
        };
    }

    @Test
    public void itemsGetTheirTextStyledOnlyWhenBuiltInCode() {
        // With item id -1 the adapter builds a TextView in code and centres its text.
        AbstractWheelAdapter plain = adapter(-1, 0);
        TextView first = (TextView) plain.getItem(0, null, parent);
        assertEquals("a", first.getText().toString());
        assertEquals(Gravity.CENTER, first.getGravity());
        // A null item text shows as an empty string rather than failing.
        assertEquals("", ((TextView) plain.getItem(1, null, parent)).getText().toString());
        // Index 2 is past getItemsCount() of 2, so no view is made.
        assertNull(plain.getItem(2, null, parent));
        // This adapter has no empty-item layout, so getEmptyItem gives null.
        assertNull(plain.getEmptyItem(null, parent));

        // With a layout and a text id, the text goes into that view inside the inflated item.
        TextView inflated = adapter(R.layout.service_grid_item, R.id.tv_name).getItem(0, null, parent).findViewById(R.id.tv_name);
        assertEquals("a", inflated.getText().toString());
        // The inflated text keeps its layout's gravity; centring applies only to views made in
        // code.
        assertEquals(Gravity.TOP | Gravity.START, inflated.getGravity());
    }

    @Test(expected = IllegalStateException.class)
    public void aTextIdOfAnotherViewFails() {
        // iv_icon is not a TextView, so looking it up as the text view throws
        // IllegalStateException.
        adapter(R.layout.service_grid_item, R.id.iv_icon).getItem(0, null, parent);
    }
}
