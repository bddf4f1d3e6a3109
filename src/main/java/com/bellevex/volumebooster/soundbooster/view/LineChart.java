/*
 * Draws band values as one smooth stroke across the view. setChartData swaps in a new array and
 * asks for a redraw. onDraw turns each percentage into a y position and joins neighbouring points
 * with cubic curves, drawing nothing for fewer than two values.
 */
package com.bellevex.volumebooster.soundbooster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.R;

/**
 * Draws the band values as a smooth curve from left to right. Values are percentages: 0 at the
 * bottom edge, 100 at the top.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Empty until the first setChartData, so nothing is drawn before data arrives. The array is
     * stored as passed, not copied.
     */
    private float[] values = new float[0];

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.c5));
    }

    public void setChartData(float[] values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.length < 2) {
            return;
        }
        // The stroke is kept inside the view on every side.
        float inset = paint.getStrokeWidth();
        float width = getWidth() - 2 * inset;
        float height = getHeight() - 2 * inset;
        // Spreads the points evenly over the inner width: 5 values over 300 px give a 75 px step.
        float step = width / (values.length - 1);
        path.reset();
        float prevX = inset;
        // Inverts the percentage so 100 lands on the top inset and 0 on the bottom. For example,
        // 75 on a 200 px inner height lands 50 px below the inset.
        float prevY = inset + height * (1 - values[0] / 100f);
        path.moveTo(prevX, prevY);
        for (int i = 1; i < values.length; i++) {
            float x = inset + step * i;
            float y = inset + height * (1 - values[i] / 100f);
            // Control points halfway between the two values give a smooth curve through each one.
            float midX = (prevX + x) / 2;
            path.cubicTo(midX, prevY, midX, y, x, y);
            prevX = x;
            prevY = y;
        }
        canvas.drawPath(path, paint);
    }
}
