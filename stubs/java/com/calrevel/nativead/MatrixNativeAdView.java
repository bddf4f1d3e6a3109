// Stand-in for the CalreVel SDK's native ad container view: a plain FrameLayout that stays empty,
// since no ad is ever loaded into it.
package com.calrevel.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MatrixNativeAdView extends FrameLayout {

    public MatrixNativeAdView(Context context) {
        super(context);
    }

    public MatrixNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
