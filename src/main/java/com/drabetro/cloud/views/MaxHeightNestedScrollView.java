/*
 * A NestedScrollView whose height is capped at maxHeight. When dispatchTouch is on, it asks its
 * parent not to intercept touches on down and move, so a drag inside it stays with this view.
 * Every event is still passed on to NestedScrollView's own handling.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.xutils.common.util.LogUtil;

/**
 * @Description:可设置最大高度并处理滑动冲突的 ScrollView
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private final String TAG = "MaxHeightNestedScrollView";
    /**
     * Starts at 0, so until setMaxHeight is called the AT_MOST spec allows a height of at most
     * zero.
     */
    private int maxHeight;
    private float lastX;
    private float lastY;
    private boolean dispatchTouch=false;

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced outright, so even an exact height from the layout
        // is turned into an upper bound of maxHeight.
        int newHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The super call below runs whether or not this is enabled, so turning it off only stops
        // the intercept requests.
        if (dispatchTouch){
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int dealtX = 0;
            int dealtY = 0;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时禁止父布局拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The deltas use raw screen coordinates and are only logged, not used to
                    // decide anything.
                    dealtX += Math.abs((x - lastX));
                    dealtY += Math.abs((y - lastY));
                    LogUtil.i("dealtX:=" + dealtX);
                    LogUtil.i("dealtY:=" + dealtY);

                    // 移动时同样禁止父布局拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // These are only updated on move, so the first move of a gesture is measured
                    // against the last point of the previous gesture, or 0.
                    lastX = x;
                    lastY = y;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * No layout is requested here, so the new cap applies on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
    public void setDispatchTouch(boolean dispatchTouch){
        this.dispatchTouch=dispatchTouch;
    }
}
