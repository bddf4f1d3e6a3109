/*
 * Gathers the rate prompt's layout, view ids and string ids in one place by copying them from the
 * generated resource class into three nested holders, so callers pick a resource by kind.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.R;

/**
 * The rate prompt's default layout, ids and texts.
 */
public class RateResources {

    public static class Layout {
        public static final int layout_rate = R.layout.layout_rate;
    }

    public static class Id {
        public static final int btn_rate = R.id.btn_rate;
        public static final int btn_later = R.id.btn_later;
        public static final int tv_rate_content = R.id.tv_rate_content;
    }

    public static class Strings {
        public static final int rate_content = R.string.rate_content;
        public static final int rate_5_stars = R.string.rate_5_stars;
        public static final int rate_later = R.string.rate_later;
    }
}
