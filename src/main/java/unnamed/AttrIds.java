/*
 * Exposes the IndicatorFragment attribute array so custom views can read attributes by the indexes
 * listed.
 */
package unnamed;

import com.bellevex.volumebooster.soundbooster.R;

/**
 * Attribute sets that custom views read by index.
 */
public class AttrIds {

    public static class StyleableIds {
        /**
         * 0 indicator colour, 1 spacing, 2 radius, 3 dot colour.
         */
        public static final int[] IndicatorFragment = R.styleable.IndicatorFragment;
    }
}
