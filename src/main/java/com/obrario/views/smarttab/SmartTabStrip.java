/*
 * Draws a selection indicator, top and bottom borders and dividers between tabs for a row of tab
 * views held as its children. The constructor reads styled attributes with density-scaled defaults
 * and fixes most settings as final. onPageScrolled supplies the current page and scroll fraction,
 * and each draw slides, resizes and recolors the indicator between the selected tab and the next
 * one using the interpolator. Colors come from a custom TabColorizer when one is set and from the
 * built-in SimpleColorizer otherwise; drawAfterChildren picks whether the strip is painted under
 * or over the tabs.
 */
package com.obrario.views.smarttab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.obrario.internal.StyleAttributes;

class SmartTabStrip extends LinearLayout {

	/**
	 * Keeps the RGB channels of color and replaces only the alpha.
	 */
	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * Mixes each channel with ratio weighting color1: for reds of 200 and 100 and a ratio of 0.25
	 * the result is 200*0.25 + 100*0.75 = 125. Color.rgb makes the result fully opaque.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float r = (Color.red(color1) * ratio) + (Color.red(color2) * (1f - ratio));
		final float g = (Color.green(color1) * ratio) + (Color.green(color2) * (1f - ratio));
		final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * (1f - ratio));
		return Color.rgb((int) r, (int) g, (int) b);
	}

	private final int bottomBorderThickness, topBorderThickness;
	private final int bottomBorderColor, topBorderColor;
	private final Paint borderPaint;
	private final boolean tabCentering;

	private final int indicatorThickness;
	private final int indicatorWidth;
	private final float indicatorCornerRadius;
	private final Paint indicatorPaint;
	private final RectF indicatorRect = new RectF();

	private final int indicatorGravity;

	private final SimpleColorizer defaultColorizer;
	/**
	 * When non-null it takes precedence over defaultColorizer in getTabColorizer;
	 * setIndicatorColors and setDividerColors set it back to null.
	 */
	private SmartTabLayout.TabColorizer customColorizer;

	private final Paint dividerPaint;
	private final float dividerHeightRatio;
	private final int dividerThickness;

	private final boolean drawBordersFirst, drawAfterChildren;

	private SmartTabIndicationInterpolator indicationInterpolator;

	/**
	 * Page index and scroll fraction from onPageScrolled; while the fraction is above zero the
	 * indicator is drawn partway from this tab toward the next.
	 */
	private int selectedPosition;
	private int lastPosition;
	private float selectionOffset;

	@SuppressLint("ResourceType")
	SmartTabStrip(Context context, AttributeSet attrs) {
		super(context);
		// ViewGroups skip onDraw by default; clearing this flag lets onDraw paint the strip when
		// drawAfterChildren is false.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;
		TypedValue outValue = new TypedValue();
		// The theme's foreground color is the base for the default border and divider colors,
		// which keep its RGB with a fixed alpha.
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		final int themeForegroundColor = outValue.data;

		// Defaults are given in dp and converted to pixels: at density 2 the indicator is 16px
		// thick, the bottom border 4px and dividers 2px, while the top border and corner radius
		// default to zero.
		final int defaultSelectedIndicatorThickness = (int) (8 * density);
		final float defaultSelectedIndicatorCornerRadius = (0.0f * density);

		final int defaultTopBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
		final int defaultTopBorderThickness = (int) (0.0f * density);

		final int defaultBottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
		final int defaultBottomBorderThickness = (int) (2 * density);

		final int defaultDividerColor = withAlpha(themeForegroundColor, (byte) 0x20);
		final int defaultDividerThickness = (int) (1 * density);

		final int defaultSelectedIndicatorColor = 0xFF33B5E5;

		final TypedArray a = StyleAttributes.obtainAttributes(context, "SmaxSmartTabLayout", attrs);

		boolean distributeEvenly = a.getBoolean(14, false);
		final boolean tabCentering = a.getBoolean(23, false);
		final boolean drawBordersFirst = a.getBoolean(19, false);

		int indicationInterpolatorId = a.getInt(20, 0);
		final int indicatorGravity = a.getInt(18, 0);
		int selectedIndicatorColor = a.getColor(15, defaultSelectedIndicatorColor);
		// A value of -1 means no color array resource was given; the block below then falls back
		// to a one-element array holding the single color read above.
		int selectedIndicatorColors = a.getResourceId(16, -1);
		final int indicatorThickness = a.getDimensionPixelSize(21, defaultSelectedIndicatorThickness);
		// -1 is the fallback when the attribute is absent; drawIndicator treats -1 as spanning the
		// tab's full computed width and 0 as drawing nothing.
		final int indicatorWidth = a.getLayoutDimension(22, -1);
		final float indicatorCornerRadius = a.getDimension(17, defaultSelectedIndicatorCornerRadius);

		final int topBorderColor = a.getColor(24, defaultTopBorderColor);
		final int topBorderThickness = a.getDimensionPixelSize(25, defaultTopBorderThickness);
		final int bottomBorderColor = a.getColor(27, defaultBottomBorderColor);
		final int bottomBorderThickness = a.getDimensionPixelSize(28, defaultBottomBorderThickness);

		final int dividerColor = a.getColor(10, defaultDividerColor);
		final int dividerColors = a.getResourceId(11, -1);
		final int dividerThickness = a.getDimensionPixelSize(12, defaultDividerThickness);
		final boolean drawAfterChildren = a.getBoolean(13, false);

		// Every value is copied into locals first, since a recycled TypedArray must not be read
		// again.
		a.recycle();

		// Resolve the default indicator and divider colors
		{
			int[] indicatorColors = null;
			if(selectedIndicatorColors == -1) {
				indicatorColors = new int[] { selectedIndicatorColor };
			} else {
				indicatorColors = getResources().getIntArray(selectedIndicatorColors);
			}
			int[] dividerColorsArray = null;
			if(dividerColors == -1) {
				dividerColorsArray = new int[] { dividerColor };
			} else {
				dividerColorsArray = getResources().getIntArray(dividerColors);
			}

			// Now create the colorizer
			defaultColorizer = new SimpleColorizer();
			defaultColorizer.setIndicatorColors(indicatorColors);
			defaultColorizer.setDividerColors(dividerColorsArray);
		}

		this.topBorderThickness = topBorderThickness;
		this.topBorderColor = topBorderColor;
		this.bottomBorderThickness = bottomBorderThickness;
		this.bottomBorderColor = bottomBorderColor;
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.distributeEvenly = distributeEvenly;

		this.tabCentering = tabCentering;
		this.drawBordersFirst = drawBordersFirst;

		this.indicatorThickness = indicatorThickness;
		this.indicatorWidth = indicatorWidth;
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.indicatorCornerRadius = indicatorCornerRadius;
		this.indicatorGravity = indicatorGravity;

		// Dividers cover half the strip height, centered; drawDividers clamps this ratio to 0..1.
		this.dividerHeightRatio = 0.5f;
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dividerPaint.setStrokeWidth(dividerThickness);
		this.dividerThickness = dividerThickness;
		this.drawAfterChildren = drawAfterChildren;

		indicationInterpolator = SmartTabIndicationInterpolator.of(indicationInterpolatorId);
	}

	void onPageScrolled(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		// lastPosition changes only once scrolling settles exactly on a page, at offset 0.
		if(positionOffset == 0 && lastPosition != selectedPosition) {
			lastPosition = selectedPosition;
		}

		invalidate();
	}

	void setIndicationInterpolator(SmartTabIndicationInterpolator interpolator) {
		indicationInterpolator = interpolator;
		invalidate();
	}

	void setCustomColorizer(SmartTabLayout.TabColorizer customColorizer) {
		this.customColorizer = customColorizer;
		invalidate();
	}

	/**
	 * Clearing customColorizer makes the new default colors take effect; the varargs array is
	 * stored as passed.
	 */
	void setIndicatorColors(int... colors) {
		customColorizer = null;
		defaultColorizer.setIndicatorColors(colors);
		invalidate();
	}

	void setDividerColors(int... colors) {
		customColorizer = null;
		defaultColorizer.setDividerColors(colors);
		invalidate();
	}

	private final boolean distributeEvenly;

	boolean isDistributeEvenly() {
		return distributeEvenly;
	}

	SmartTabLayout.TabColorizer getTabColorizer() {
		return customColorizer != null ? customColorizer : defaultColorizer;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children paint first in super.dispatchDraw, so drawing here puts the indicator, borders
		// and dividers on top of the tab views.
		super.dispatchDraw(canvas);
		if(drawAfterChildren) {
			drawTabStrip(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// onDraw runs before the children are drawn, so in this case the strip lies beneath them.
		if(!drawAfterChildren) {
			drawTabStrip(canvas);
		}
	}

	private void drawTabStrip(Canvas canvas) {
		final int height = getHeight();
		final int width = getWidth();
		final int tabCount = getChildCount();
		final SmartTabLayout.TabColorizer tabColorizer = getTabColorizer();
		final boolean rtl = Utils.isLayoutRtl(this);

		// drawBordersFirst decides whether the borders end up under the indicator or over it.
		if(drawBordersFirst) {
			drawTopBorder(canvas, 0, width);
			drawBottomBorder(canvas, 0, width, height);
		}

		if(tabCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int selectedLeft = Utils.getStart(selectedTitle, tabCentering);
			int selectedRight = Utils.getEnd(selectedTitle, tabCentering);

			// In left-to-right layout the edges are swapped so selectedRight holds the start and
			// selectedLeft the end; in right-to-left they stay as read.
			if(!rtl) {
				int t = selectedLeft;
				selectedLeft = selectedRight;
				selectedRight = t;
			}
			int color = tabColorizer.getIndicatorColor(selectedPosition);
			float thickness = indicatorThickness;
			// Interpolation happens only while scrolling toward an existing next tab; on the last
			// tab or at offset 0 the indicator sits on the selected tab at full thickness.
			if(selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer.getIndicatorColor(1 + selectedPosition);
				// Blending only when the colors differ; at offset 0.25 the result is 25% next
				// color and 75% current color.
				if(color != nextColor) {
					color = blendColors(nextColor, color, selectionOffset);
				}

				// The interpolator maps the offset to a weight for each edge and a factor on the
				// thickness, so the two edges can move at different rates.
				float l = indicationInterpolator.getLeftEdge(selectionOffset);
				float r = indicationInterpolator.getRightEdge(selectionOffset);
				thickness *= indicationInterpolator.getThickness(selectionOffset);

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				int nextLeft = Utils.getStart(nextTitle, tabCentering);
				int nextRight = Utils.getEnd(nextTitle, tabCentering);

				// In both branches the start edge moves toward the next tab's start by weight l
				// and the end edge toward the next tab's end by weight r; a start of 100, a next
				// start of 200 and l of 0.25 put the start at 125, with the int cast truncating
				// fractions.
				if(rtl) {
					selectedRight = (int) ((r * nextRight) + ((1.0f - r) * selectedRight));
					selectedLeft = (int) ((l * nextLeft) + ((1.0f - l) * selectedLeft));
				} else {
					selectedRight = (int) ((l * nextLeft) + ((1.0f - l) * selectedRight));
					selectedLeft = (int) ((r * nextRight) + ((1.0f - r) * selectedLeft));
				}
			}

			drawIndicator(canvas, selectedRight, selectedLeft, height, thickness, color);
		}

		if(!drawBordersFirst) {
			drawTopBorder(canvas, 0, width);
			drawBottomBorder(canvas, 0, getWidth(), height);
		}

		// Dividers are always drawn last, over the indicator and borders.
		drawDividers(canvas, height, tabCount);
	}

	private void drawDividers(Canvas canvas, final int height, final int tabCount) {
		if(dividerThickness <= 0) {
			return;
		}

		// For a 48px strip the ratio of 0.5 gives a 24px divider running from y 12 to y 36.
		int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
		final SmartTabLayout.TabColorizer tabColorizer = getTabColorizer();
		int dividerTop = (height - dividerHeightPx) / 2;
		int dividerBottom = dividerTop + dividerHeightPx;
		final boolean rtl = Utils.isLayoutRtl(this);

		// Stops one short of the last tab, so dividers fall only between tabs and none appear with
		// zero or one tab.
		for(int i = 0; i < tabCount - 1; i++) {
			View tab = getChildAt(i);
			int right = Utils.getEndEdge(tab);
			int margin = Utils.getMarginEnd(tab);
			// The line is offset from the tab's end edge by its end margin, with the sign flipped
			// in right-to-left layout.
			int left = rtl ? right - margin : right + margin;

			dividerPaint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawLine(left, dividerTop, left, dividerBottom, dividerPaint);
		}
	}

	private void drawBottomBorder(Canvas canvas, int left, int right, int height) {
		if(bottomBorderThickness <= 0) {
			return;
		}
		borderPaint.setColor(bottomBorderColor);
		// Fills the last bottomBorderThickness pixel rows of the strip across the given span.
		canvas.drawRect(left, height - bottomBorderThickness, right, height, borderPaint);
	}

	private void drawTopBorder(Canvas canvas, int left, int right) {
		if(topBorderThickness <= 0) {
			return;
		}
		borderPaint.setColor(topBorderColor);
		canvas.drawRect(left, 0, right, topBorderThickness, borderPaint);
	}

	private void drawIndicator(Canvas canvas, int left, int right, int height, float selectedIndicatorThickness, int color) {
		// Nothing is drawn when the configured thickness is not positive or the width is 0; this
		// check uses the configured thickness, not the interpolated one passed in.
		if(indicatorThickness <= 0 || indicatorWidth == 0) {
			return;
		}
		// vertical center of the indicator line
		float indicatorLineTop;
		switch(indicatorGravity) {
		// Case 1 has no break and falls through, so the center formula runs on the substituted
		// height; with an 8px thickness the center is y 4.
		case 1: // top: center within a band as high as the indicator
			height = indicatorThickness;
		case 2: // center
			indicatorLineTop = height / 2.0f;
			break;
		default: // bottom
			// On a 48px strip with an 8px thickness the center is y 44.
			indicatorLineTop = height - (indicatorThickness / 2.0f);
			break;
		}
		// The possibly interpolated thickness spreads evenly around that center; 8px around y 44
		// gives a rectangle from 40 to 48.
		float indicatorLineBottom = indicatorLineTop + (selectedIndicatorThickness / 2.0f);
		indicatorLineTop = indicatorLineTop - (selectedIndicatorThickness / 2.0f);

		indicatorPaint.setColor(color);
		if(indicatorWidth == -1) {
			// do not adjust size to view
			indicatorRect.set(left, indicatorLineTop, right, indicatorLineBottom);
		} else {
			// A fixed width is centered in the span by trimming equal amounts from both ends: a
			// span from 0 to 100 with width 40 gives delta 30 and a rectangle from 30 to 70.
			float delta = (Math.abs(left - right) - indicatorWidth) / 2.0f;
			indicatorRect.set(left + delta, indicatorLineTop, right - delta, indicatorLineBottom);
		}
		// A positive radius rounds the corners equally on both axes; otherwise a plain rectangle
		// is drawn.
		if(indicatorCornerRadius > 0) {
			canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
		} else {
			canvas.drawRect(indicatorRect, indicatorPaint);
		}
	}

	static class SimpleColorizer implements SmartTabLayout.TabColorizer {

		private SimpleColorizer() {}

		@Override
		public final int getIndicatorColor(int position) {
			// The modulo cycles through the array: with three colors, position 4 uses index 1. An
			// empty array makes the modulo by zero throw ArithmeticException, so at least one
			// color must be set.
			return indicatorColors[position % indicatorColors.length];
		}

		@Override
		public final int getDividerColor(int position) {
			return dividerColors[position % dividerColors.length];
		}

		private int[] indicatorColors;

		private int[] dividerColors;

		void setIndicatorColors(int... colors) {
			this.indicatorColors = colors;
		}

		void setDividerColors(int... colors) {
			this.dividerColors = colors;
		}

	}

}
