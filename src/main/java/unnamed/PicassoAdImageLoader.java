/*
 * Loads native-ad images into views through Picasso's shared instance. Icons and banners show a
 * placeholder drawable while loading; the ad-choice image has none.
 */
package unnamed;

import android.widget.ImageView;

import com.calrevel.nativead.MatrixNativeAdViewListener;
import com.bellevex.volumebooster.soundbooster.R;
import com.squareup.picasso.Picasso;

public class PicassoAdImageLoader implements MatrixNativeAdViewListener {

    @Override
    public void loadIcon(String url, ImageView imageView) {
        // Picasso loads asynchronously and fills the view later, and k1 shows in the meantime.
        Picasso.get().load(url).placeholder(R.drawable.k1).into(imageView);
    }

    @Override
    public void loadAdChoice(String url, ImageView imageView) {
        Picasso.get().load(url).into(imageView);
    }

    @Override
    public void loadBanner(String url, ImageView imageView) {
        Picasso.get().load(url).placeholder(R.drawable.k0).into(imageView);
    }

}
