/*
 * Draws a white frame over a picture whose inner edge is a rounded rectangle, so only the
 * picture's corners are covered.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Lies over a picture and paints its corners in the background colour, so the picture shows with
 * rounded corners (8dp).
 */
public class CircularCoverView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float radius;

    public CircularCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels: on a screen of density 3 the radius is 24px.
        radius = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        // Even-odd fill paints only where exactly one shape lies: the corner slivers between the
        // full rectangle and the rounded one, leaving the middle clear.
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the shape follows the current size.
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
