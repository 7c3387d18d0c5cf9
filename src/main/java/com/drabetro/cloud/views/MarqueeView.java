/*
 * Draws one line of text and, when it is wider than the view, moves it left by textSpeed pixels on
 * each redraw, starting two seconds after setText. onMeasure caches the text width, baseline and
 * view width that onDraw depends on, so text or size changes must go through a layout pass. onDraw
 * keeps calling invalidate() to run the animation until the end of the text is in view, then
 * notifies the completion listener. reset stops the motion and puts the text back at the left
 * padding, and setScroll turns the motion on or off.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.util.TypefaceUtils;
import com.xjmty.ichangji.R;

/**
 * @Description: 滚动跑马控件
 */
public class MarqueeView extends View {

    private Paint paint;

    private String text;
    private int textColor;
    private float textSize;
    /**
     * Passed to Paint.setTextSize, so it is in pixels and is also used whenever a size of zero or
     * less is requested.
     */
    private final float defaultTextSize = 16;
    private float textWidth;
    /**
     * Pixels subtracted from scrollX on each frame once the two-second delay has passed.
     */
    private float textSpeed = 1;

    private float baselineY;
    private float scrollX;
    private int viewWidth;

    private boolean scrolling = true;
    private OnMarqueeCompleteListener listener;

    /**
     * Stays -1 until setText is called, and onDraw only moves the text while this is positive.
     */
    private long startTime = -1;

    interface OnMarqueeCompleteListener {
        void onComplete();
    }

    public float getTextSpeed() {
        return textSpeed;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        this.listener = listener;
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // text is still null during construction, so it is set to an empty string before
        // measureText or drawText can see it.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        paint = new Paint();
        paint.setTypeface(TypefaceUtils.getDefaultTypeface(getContext()));
        paint.setAntiAlias(true);
        paint.setTextSize(defaultTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textWidth = paint.measureText(text);
        // Putting the baseline at the top padding plus the ascent height places the tops of the
        // tallest glyphs at the padding edge.
        baselineY = getPaddingTop() + Math.abs(paint.ascent());
        viewWidth = measureWidth(widthMeasureSpec);
        int viewHeight = measureHeight(heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    private int measureHeight(int heightMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact height, the view asks for the text size plus vertical padding plus
            // a 5dp margin, capped by the parent's limit under AT_MOST.
            result = (int) paint.getTextSize() + getPaddingTop() + getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Without an exact width, the view asks for the full text width plus horizontal
            // padding, so with an unbounded parent the text always fits and never scrolls.
            result = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(text, scrollX, baselineY, paint);

        // Returning without invalidate() ends the animation loop, and the listener is called again
        // on every later redraw while this condition holds.
        if (!scrolling || textWidth <= viewWidth) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }

        if (startTime > 0 && System.currentTimeMillis() - startTime > 2000) {//两秒后开始滚动
            scrollX -= textSpeed;
        }

        //文字末尾已完全显示时
        if (textWidth - Math.abs(scrollX) <= viewWidth) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }

        if (Math.abs(scrollX) > textWidth && scrollX < 0) {
            scrollX = viewWidth;
        }

        // Requesting another draw is what advances the text; there is no timer or animator.
        invalidate();
    }

    public void reset() {
        // With scrolling false, the next onDraw takes the early return and calls the completion
        // listener.
        scrolling = false;
        scrollX = getPaddingLeft();
        invalidate();
    }

    public void setScroll(boolean scrolling) {
        this.scrolling = scrolling;
        invalidate();
    }

    /**
     * 设置文字
     *
     * @param text 要显示的文字
     */
    public void setText(String text) {
        this.text = text;
        if (TextUtils.isEmpty(text)) {
            this.text = "";
        }
        // Starting again from the left padding, and requestLayout makes onMeasure recompute
        // textWidth for the new string.
        scrollX = getPaddingLeft();
        requestLayout();
        invalidate();
        // The two-second delay before moving is counted from this call.
        startTime = System.currentTimeMillis();
    }

    /**
     * 设置文字颜色
     *
     * @param textColor int值
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
        invalidate();
    }

    /**
     * 设置文字大小
     *
     * @param size 文字大小，不大于0时使用默认大小
     */
    public void setTextSize(float size) {
        this.textSize = size;
        paint.setTextSize(size > 0 ? size : defaultTextSize);
        requestLayout();
        invalidate();
    }

    /**
     * 设置文字速度
     *
     * @param textSpeed 速度，负值按0处理
     */
    public void setTextSpeed(float textSpeed) {
        // A speed of 0 leaves overflowing text still, so the completion listener is never reached
        // for it.
        this.textSpeed = textSpeed < 0 ? 0 : textSpeed;
        invalidate();
    }

}
