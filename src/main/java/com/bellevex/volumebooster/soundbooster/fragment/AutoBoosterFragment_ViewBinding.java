/*
 * Butter Knife binding for AutoBoosterFragment: the constructor looks up each annotated view in
 * the inflated layout, stores it in the fragment's fields and wires the two click handlers, and
 * unbind reverses this. The two clickable views are also kept in their own fields, so unbind can
 * remove their listeners after the fragment's references are cleared.
 */
package com.bellevex.volumebooster.soundbooster.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevex.volumebooster.soundbooster.R;

import unnamed.BoostClickListener;
import unnamed.ChooseTypeClickListener;

public class AutoBoosterFragment_ViewBinding implements Unbinder {
  private AutoBoosterFragment target;

  private View chooseTypeView;

  private View boosterView;

  @UiThread
  public AutoBoosterFragment_ViewBinding(final AutoBoosterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the layout lacks the id, so a
    // missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.layout_choose_type, "field 'mLayoutChooseType' and method 'doChooseType'");
    target.mLayoutChooseType = Utils.castView(view, R.id.layout_choose_type, "field 'mLayoutChooseType'", LinearLayout.class);
    chooseTypeView = view;
    view.setOnClickListener(new ChooseTypeClickListener(this, target));
    target.mTypeChooseBoost = Utils.findRequiredViewAsType(source, R.id.type_choose_boost, "field 'mTypeChooseBoost'", TextView.class);
    target.ivBoostBackground = Utils.findRequiredViewAsType(source, R.id.iv_boost_background, "field 'ivBoostBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_booster, "field 'ivBooster' and method 'doBoost'");
    target.ivBooster = Utils.castView(view, R.id.iv_booster, "field 'ivBooster'", ImageView.class);
    boosterView = view;
    view.setOnClickListener(new BoostClickListener(this, target));
    target.viewLight = Utils.findRequiredView(source, R.id.view_light, "field 'viewLight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBoosterFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutChooseType = null;
    target.mTypeChooseBoost = null;
    target.ivBoostBackground = null;
    target.ivBooster = null;
    target.viewLight = null;

    // Removing the listeners stops the views from keeping this binding and the fragment reachable.
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    boosterView.setOnClickListener(null);
    boosterView = null;
  }
}
