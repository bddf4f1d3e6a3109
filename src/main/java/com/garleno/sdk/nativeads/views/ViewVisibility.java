/*
 * Estimates what whole-number percentage of a view's area is visible on screen, returning 0 when
 * it is detached.
 */
package com.garleno.sdk.nativeads.views;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewVisibility {

    @SuppressWarnings("ConstantConditions")
    public static int getVisiblePercentage(View view) {
        double viewPercentage = 0;
        if (isViewVisibleInParent(view) && view != null) {
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            // Example: a 200x100 view showing a 200x60 rect gives 12000 * 100 / 20000 = 60; if
            // both areas are 0 the NaN rounds to 0.
            double visibleArea = r.width() * r.height();
            double totalArea = view.getWidth() * view.getHeight();
            viewPercentage = visibleArea * 100.0 / totalArea;
        }
        return (int) Math.round(viewPercentage);
    }

    private static boolean isViewVisibleInParent(View view) {
        try {
            // A null view fails here and the catch returns false.
            if (view.getParent() == null) {
                // view has been detached
                return false;
            }

            Rect currentViewRect = new Rect();
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.getHitRect(currentViewRect);
            return view.getLocalVisibleRect(currentViewRect);
        } catch (Throwable ignored) {
        }
        return false;
    }
}
