// Stand-in for the SmartTab library's view geometry helpers, direction-aware (LTR and RTL).
package com.obrario.views.smarttab;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

class Utils {

	static boolean isLayoutRtl(View v) {
		return ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
	}

	/** The start edge: left in LTR, right in RTL; inside the start padding when withoutPadding. */
	static int getStart(View v, boolean withoutPadding) {
		// A null view throws here, while the library's helpers return 0 for it.
		int padding = withoutPadding ? ViewCompat.getPaddingStart(v) : 0;
		return isLayoutRtl(v) ? v.getRight() - padding : v.getLeft() + padding;
	}

	/** The end edge: right in LTR, left in RTL; inside the end padding when withoutPadding. */
	static int getEnd(View v, boolean withoutPadding) {
		int padding = withoutPadding ? ViewCompat.getPaddingEnd(v) : 0;
		return isLayoutRtl(v) ? v.getLeft() + padding : v.getRight() - padding;
	}

	static int getEndEdge(View v) {
		return getEnd(v, false);
	}

	static int getMarginEnd(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		return lp instanceof ViewGroup.MarginLayoutParams
			? MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) lp) : 0;
	}
}
