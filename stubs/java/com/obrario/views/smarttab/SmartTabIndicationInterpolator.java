// Stand-in for the SmartTab library's indicator motion: how far each indicator edge has moved
// toward the next tab for a scroll offset (0 current tab, 1 next tab).
package com.obrario.views.smarttab;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public abstract class SmartTabIndicationInterpolator {

	static final int ID_LINEAR = 0;
	static final int ID_SMART = 1;

	/** 0 moves both edges with the offset; 1 lets the leading edge run ahead and the other follow. */
	public static SmartTabIndicationInterpolator of(int id) {
		switch(id) {
		case ID_LINEAR:
			return new Linear();
		case ID_SMART:
			return new Smart();
		default:
			throw new IllegalArgumentException("Unknown indication interpolator id: " + id);
		}
	}

	public abstract float getLeftEdge(float offset);

	public abstract float getRightEdge(float offset);

	public float getThickness(float offset) {
		// This is always 1 here, while the library's smart interpolator thins the indicator
		// mid-move as its edges spread apart.
		return 1f;
	}

	static class Linear extends SmartTabIndicationInterpolator {

		@Override
		public float getLeftEdge(float offset) {
			return offset;
		}

		@Override
		public float getRightEdge(float offset) {
			return offset;
		}
	}

	static class Smart extends SmartTabIndicationInterpolator {

		private final AccelerateInterpolator trailing = new AccelerateInterpolator(3f);
		private final DecelerateInterpolator leading = new DecelerateInterpolator(3f);

		@Override
		public float getLeftEdge(float offset) {
			return trailing.getInterpolation(offset);
		}

		@Override
		public float getRightEdge(float offset) {
			return leading.getInterpolation(offset);
		}
	}
}
