/*
 * Wires UserTipActivity's views. The constructor finds the pager and indicator by id and sends
 * go-button clicks to goApp through UserTipGoAppListener, and unbind undoes all of it.
 */
package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevex.volumebooster.soundbooster.fragment.IndicatorFragment;

import unnamed.UserTipGoAppListener;

/**
 * Binds UserTipActivity's pager, dots and go button.
 */
public class UserTipActivity_ViewBinding implements Unbinder {
  private UserTipActivity target;

  private View viewSource;

  @UiThread public UserTipActivity_ViewBinding(UserTipActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tip_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tip_indicator, "field 'mIndicator'", IndicatorFragment.class);
    // Kept in a field because unbind must clear the listener on this same view later.
    viewSource = Utils.findRequiredView(source, R.id.tip_go, "method 'goApp'");
    viewSource.setOnClickListener(new UserTipGoAppListener(this, target));
  }

  @CallSuper @Override public void unbind() {
    UserTipActivity target = this.target;
    // Unbinding a second time throws, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;

    // Dropping the listener keeps a later click from calling into the activity after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
