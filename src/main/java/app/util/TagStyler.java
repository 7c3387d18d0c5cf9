/*
 * Fills a list item's small label from a numeric type id. Most ids show a text label with a
 * coloured outline. The audio ids -10 and 5 show an icon instead, and unknown ids hide the whole
 * container. The color argument is either -1, meaning the theme colour, or a colour resource id.
 * setFillColor and setStroke take raw colour values. applyTag is applyTagStyle with the mic label
 * turned off.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.cmstopcloud.librarys.utils.BgTool;
import com.xjmty.ichangji.R;

public class TagStyler {
    /**
     * col is a raw colour value, not a resource id.
     */
    public static void setFillColor(GradientDrawable drawable, int col) {
        drawable.setColor(col);

    }

    /**
     * color is passed straight through as a colour value, not resolved as a resource id.
     */
    public static void setStroke(GradientDrawable drawable, int stroke, int color) {
        drawable.setStroke(stroke, color);
    }

    public static void applyTag(Context context, LinearLayout linearLayout, TextView text, TextView icon, int typeid, int color) {
        // With showMicLable false, type 4 hides the container.
        applyTagStyle(context, linearLayout, text, icon, typeid, color, false);
    }

    public static void applyTagStyle(Context context, LinearLayout linearLayout, TextView text, TextView icon, int typeid, int color, boolean showMicLable) {
        // The container is made visible and both texts cleared first, so text from an earlier call
        // does not show through.
        linearLayout.setVisibility(View.VISIBLE);
        icon.setText("");
        text.setText("");
        // The text view's background must be a GradientDrawable or null; any other drawable type
        // makes this cast throw.
        GradientDrawable gradient = (GradientDrawable) text.getBackground();
        if(gradient != null){
            // Alpha 115 of 255 dims the background to about 45% for every colour except the white
            // resource, which is shown whole.
            if (color != R.color.color_ffffff){
                gradient.setAlpha(115);
            } else {
                gradient.setAlpha(255);
            }
        }
        switch (typeid) {
            case 10:
                text.setText(R.string.special);
                setTagColor(context, icon, text, gradient, color);
                break;
            case -9:
                text.setText(R.string.stick);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 11:
                text.setText(R.string.live);
                setTagColor(context, icon, text, gradient, color);
                break;
            case -10://正在播放

                // The audio cases hide the text and show only the icon. A color of -1 maps to a
                // fixed colour resource instead of the theme colour.
                text.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                if (color == -1){
                    BgTool.setTextColorAndIcon(context, icon, R.string.text_icon_audio_playing,R.color.color_59a5ff, true);
                }else {
                    BgTool.setTextColorAndIcon(context, icon, R.string.text_icon_audio_playing,color, true);
                }
                break;
            case 5://已停止
                text.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                if (color == -1){
                    BgTool.setTextColorAndIcon(context, icon, R.string.text_icon_audio_not_play,R.color.color_59a5ff, true);
                }else {
                    BgTool.setTextColorAndIcon(context, icon, R.string.text_icon_audio_not_play,color, true);
                }
                break;
            case 3:
                text.setText(R.string.link);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 8:
                text.setText(R.string.vote);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 2:
                text.setText(R.string.gallery);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 12:
                //活动
                text.setText(R.string.activity);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 4:
                // Type 4 gets a label only when showMicLable is set; otherwise the container is
                // hidden.
                if (showMicLable) {
                    text.setText(R.string.consult_mic_2);
                    setTagColor(context, icon, text, gradient, color);
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
                break;
            case -2:
                text.setText(R.string.ad);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 13:
                text.setText(R.string.survey);
                setTagColor(context, icon, text, gradient, color);
                break;
            case 308:
                text.setText(R.string.platform_account);
                setTagColor(context, icon, text, gradient, color);
                break;
            default:
                // Any type id without a case hides the icon, the text and the container.
                icon.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Also sets the text back to visible, which undoes a GONE left by an earlier audio or default
     * call. With -1, the text and outline use the theme colour. Otherwise color is resolved as a
     * resource. A null gradient changes only the text colour.
     */
    public static void setTagColor(Context context, TextView icon, TextView text, GradientDrawable gradient, int color) {
        icon.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        if (color == -1) {
            text.setTextColor(ActivityUtils.getThemeColor(context));
            if (gradient != null) {
                // The outline width comes from the DIMEN_D5P dimension resource, converted to
                // pixels.
                gradient.setStroke(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_D5P), ActivityUtils.getThemeColor(context));
            }
        } else {
            text.setTextColor(context.getResources().getColor(color));
            if (gradient != null) {
                gradient.setStroke(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_D5P), context.getResources().getColor(color));
            }
        }
    }


}
