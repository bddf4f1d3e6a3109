// Stand-in for the CalreVel SDK's image loading hook of a native ad view.
package com.calrevel.nativead;

import android.widget.ImageView;

public interface MatrixNativeAdViewListener {

    void loadIcon(String url, ImageView imageView);

    void loadAdChoice(String url, ImageView imageView);

    void loadBanner(String url, ImageView imageView);
}
