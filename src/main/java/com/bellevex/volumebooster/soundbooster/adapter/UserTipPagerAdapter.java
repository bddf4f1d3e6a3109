/*
 * Supplies a fixed set of five tip pages, each a UserTipFragment built from the resource ids at
 * the same index in four parallel arrays. FragmentStatePagerAdapter calls getItem for a page when
 * it needs one.
 */
package com.bellevex.volumebooster.soundbooster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bellevex.volumebooster.soundbooster.R;
import com.bellevex.volumebooster.soundbooster.fragment.UserTipFragment;

public class UserTipPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The arrays are parallel: position selects one entry from each. Each array must have at least
     * getCount() entries.
     */
    private static final int[] iconIds = {R.drawable.k9, R.drawable.k_, R.drawable.ka, R.drawable.kb, R.drawable.kc};
    private static final int[] titleIds = {R.string.tip_first_title, R.string.ii, R.string.il, R.string.io, R.string.ir};
    private static final int[] subtitleIds = {R.string.ie, R.string.ih, R.string.ik, R.string.in, R.string.iq};
    private static final int[] detailIds = {R.string.id, R.string.ig, R.string.ij, R.string.im, R.string.ip};

    public UserTipPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return UserTipFragment.newInstance(iconIds[position], titleIds[position], subtitleIds[position], detailIds[position]);
    }

    @Override
    public int getCount() {
        // This must not exceed the array length of 5, or getItem throws
        // ArrayIndexOutOfBoundsException.
        return 5;
    }
}
