/*
 * Draws a row of page dots with a filled indicator circle that slides across them. The constructor
 * reads spacing, radius and colours from the view's attributes. layoutDots recomputes the dot
 * centres whenever the size or the page count changes, while setIndicatorPosition only stores the
 * position and requests a redraw. Drawing happens in an offscreen layer: the dots are painted
 * first, then the indicator with SRC_ATOP, so it shows only where it overlaps a dot.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bellevex.volumebooster.soundbooster.R;

import unnamed.AttrIds;

public class IndicatorFragment extends View {
    /**
     * Display density cached once for all instances. Zero means it has not been looked up yet, so
     * the first getDensity call fills it.
     */
    private static float density;

    private int viewWidth;
    private int viewHeight;

    private PointF[] dotCenters;

    private float centerY;
    private int centerX;
    private int startX;
    private int dotRadius;
    private int dotSpacing;
    private int dotStep;
    private int indicatorsWidth;

    /**
     * Position measured in dots and may be fractional. 0 centres the indicator on the first dot,
     * and 1.5 puts it halfway between the second and third.
     */
    private float indicatorPosition;

    private Paint indicatorPaint;
    private int indicatorColor;
    private PorterDuffXfermode xferMode;

    private Paint dotPaint;
    private int dotColor;

    private int pageCount;

    public IndicatorFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Forces software rendering for this view, under which the xfermode compositing in
        // drawIndicator runs.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        readAttributes(context, attrs);
        initPaints(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, AttrIds.StyleableIds.IndicatorFragment);

        dotSpacing = a.getDimensionPixelOffset(R.styleable.IndicatorFragment_indicatorSpacing, dpToPx(context, 10));
        dotRadius = a.getDimensionPixelOffset(R.styleable.IndicatorFragment_indicatorRadius, dpToPx(context, 5));

        indicatorColor = a.getColor(R.styleable.IndicatorFragment_indicatorColor, Color.WHITE);

        dotColor = a.getColor(R.styleable.IndicatorFragment_dotColor, ContextCompat.getColor(context, R.color.ap));

        // Starts at two pages until setPageCount is called; the page count is not read from the
        // attributes.
        pageCount = 2;

        a.recycle();
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus
        // 0.5 gives 8.0, so 8 px.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context ctx) {
        if (density == 0) {
            try {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(displaymetrics);
                density = displaymetrics.density;
            } catch (Exception e) {
                // If looking up the window service or display throws, density falls back to 1 so
                // dp values are used as pixels. This fallback is cached as well.
                density = 1;
            }
        }
        return density;
    }

    private void initPaints(Context context) {
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);

        // indicator is only painted where a dot already lies
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // Re-lays out with the last known size. Before the first onSizeChanged both values are 0,
        // so the centres are computed around x 0.
        layoutDots(viewWidth, viewHeight);
    }

    public void setIndicatorPosition(float indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutDots(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        // All drawing goes into an offscreen layer so that SRC_ATOP sees only the dots as its
        // destination, not whatever lies behind the view. restoreToCount then composites the layer
        // back.
        int saved =
                canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        drawDots(canvas);
        drawIndicator(canvas);
        canvas.restoreToCount(saved);
    }

    private void drawDots(Canvas canvas) {
        for (PointF point : dotCenters) {
            canvas.drawCircle(point.x, point.y, dotRadius, dotPaint);
        }
    }

    private void drawIndicator(Canvas canvas) {
        // The xfermode is set only for this one circle and removed afterwards, so the paint
        // carries no mode between draws.
        indicatorPaint.setXfermode(xferMode);
        // x moves by dotStep for each unit of position from the first centre, so whole-number
        // positions land exactly on dot centres.
        canvas.drawCircle(startX + indicatorPosition * dotStep, centerY, dotRadius,
                indicatorPaint);
        indicatorPaint.setXfermode(null);
    }

    private void layoutDots(int w, int h) {
        viewWidth = w;
        viewHeight = h;

        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // Distance between neighbouring centres. With radius 5 and spacing 10 px, the step is 20.
        dotStep = 2 * dotRadius + dotSpacing;
        // Span from the first centre to the last. With 3 pages and step 20 it is 40, so startX =
        // centerX - 20 centres the row. The integer halving drops half a pixel when the span is
        // odd.
        indicatorsWidth = dotStep * (pageCount - 1);
        startX = centerX - indicatorsWidth / 2;

        // A new array is sized by pageCount each time. With zero pages there are no dots to draw,
        // and indicatorsWidth comes out negative.
        dotCenters = new PointF[pageCount];
        for (int i = 0; i < dotCenters.length; i++) {
            dotCenters[i] = new PointF(startX + dotStep * i, centerY);
        }
    }
}
