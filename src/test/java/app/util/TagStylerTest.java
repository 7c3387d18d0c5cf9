/*
 * Checks how TagStyler shows a content tag by type: as a coloured text label, as an icon label, or
 * not at all.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xjmty.ichangji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagStylerTest {

    @Test
    public void eachTypeShowsItsLabelOrIconAndUnknownTypesHide() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout layout = new LinearLayout(context);
        TextView text = new TextView(context);
        TextView icon = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        text.setBackground(background);
        // Type 10 with -1 as the last argument gives a red text label with background alpha 115
        // and hides the icon.
        TagStyler.applyTag(context, layout, text, icon, 10, -1);
        assertEquals("专题", text.getText().toString());
        assertEquals(Color.parseColor("#e32416"), text.getCurrentTextColor());
        assertEquals(115, background.getAlpha());
        assertEquals(View.GONE, icon.getVisibility());

        // A negative type uses the icon view in color_59a5ff and hides the text.
        TagStyler.applyTag(context, layout, text, icon, -10, -1);
        assertEquals("播放中", icon.getText().toString());
        assertEquals(context.getResources().getColor(R.color.color_59a5ff), icon.getCurrentTextColor());
        assertEquals(View.GONE, text.getVisibility());

        TagStyler.applyTag(context, layout, text, icon, 4, R.color.color_999999);
        assertEquals(View.GONE, layout.getVisibility());
        // Type 4 is hidden by applyTag but shown by applyTagStyle when its last argument is true.
        TagStyler.applyTagStyle(context, layout, text, icon, 4, R.color.color_999999, true);
        assertEquals("问政", text.getText().toString());
        assertEquals(View.VISIBLE, layout.getVisibility());

        // An unknown type such as 99 hides the whole layout.
        TagStyler.applyTag(context, layout, text, icon, 99, -1);
        assertEquals(View.GONE, layout.getVisibility());
    }
}
