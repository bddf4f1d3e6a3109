/*
 * Shows the tips pager with a dot indicator that tracks the swipe, plus a go button that ends the
 * tips. The binding class fills the pager and indicator fields and sends the go click to goApp.
 * onLayoutReady then sets the adapter and gives the indicator the page count before it adds the
 * scroll listener.
 */
package com.bellevex.volumebooster.soundbooster;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellevex.volumebooster.soundbooster.adapter.UserTipPagerAdapter;
import com.bellevex.volumebooster.soundbooster.fragment.IndicatorFragment;

/**
 * The tips: five pages with dots that follow the swipe. The go button leaves for the home screen
 * when the tips are shown first ("first" extra), else it just closes them.
 */
public class UserTipActivity extends BaseActivity {

    @BindView(R.id.tip_pager) ViewPager mViewPager;
    @BindView(R.id.tip_indicator) IndicatorFragment mIndicator;

    @OnClick(R.id.tip_go) public void goApp() {
        if (getIntent().getBooleanExtra("first", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override protected Integer getLayoutId() {
        return R.layout.activity_user_tip;
    }

    @Override protected void onLayoutReady() {
        UserTipPagerAdapter adapter = new UserTipPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mIndicator.setPageCount(adapter.getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position plus offset gives a fractional page: halfway from page 1 to page 2 is
                // 1.5. The dots glide with the finger instead of jumping when the swipe settles.
                mIndicator.setIndicatorPosition(position + positionOffset);
            }
        });
    }
}
