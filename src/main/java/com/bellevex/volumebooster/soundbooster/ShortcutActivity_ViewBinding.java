/*
 * Binds ShortcutActivity's views and four click targets to a root view, and undoes that on unbind.
 * The success text, the success icon and the result layout each get their own listener object, and
 * the close button gets a fourth; each listener is built with this binding and the activity.
 * unbind can run once: it nulls the activity's fields, detaches each listener and drops the stored
 * views.
 */
package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevel.nativead.MatrixNativeAdView;

import unnamed.ShortcutCloseClickListener;
import unnamed.ShortcutOpenAppButtonListener;
import unnamed.ShortcutOpenAppListener;
import unnamed.ShortcutOpenAppTapListener;

public class ShortcutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; once it is null, a further unbind throws.
   */
  private ShortcutActivity target;

  /**
   * Kept so unbind can detach their listeners; the icon, result and close views have no activity
   * field.
   */
  private View textSuccessView;
  private View iconSuccessView;
  private View resultLayoutView;
  private View closeView;

  @UiThread public ShortcutActivity_ViewBinding(ShortcutActivity target, View source) {
    this.target = target;

    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.layout_ad_container, "field 'layoutAdContainer'", MatrixNativeAdView.class);
    target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
    target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", RelativeLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mBoost = Utils.findRequiredViewAsType(source, R.id.iv_boost, "field 'mBoost'", ImageView.class);
    target.mViewBorder = Utils.findRequiredViewAsType(source, R.id.boost_iv_btn, "field 'mViewBorder'", ImageView.class);
    target.mBoostLight = Utils.findRequiredViewAsType(source, R.id.boost_light_iv, "field 'mBoostLight'", ImageView.class);
    // The success text is both an activity field and a click target, so one lookup serves both,
    // and castView then checks that it is a TextView.
    textSuccessView = Utils.findRequiredView(source, R.id.text_success, "field 'mTextBoostSuccess' and method 'openApp'");
    target.mTextBoostSuccess = Utils.castView(textSuccessView, R.id.text_success, "field 'mTextBoostSuccess'", TextView.class);
    textSuccessView.setOnClickListener(new ShortcutOpenAppListener(this, target));

    iconSuccessView = Utils.findRequiredView(source, R.id.icon_boost_success, "method 'openApp'");
    iconSuccessView.setOnClickListener(new ShortcutOpenAppTapListener(this, target));

    resultLayoutView = Utils.findRequiredView(source, R.id.layout_result, "method 'openApp'");
    resultLayoutView.setOnClickListener(new ShortcutOpenAppButtonListener(this, target));

    closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'doClose'");
    closeView.setOnClickListener(new ShortcutCloseClickListener(this, target));
  }

  @CallSuper @Override public void unbind() {
    ShortcutActivity target = this.target;
    // Fails on a second call instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAdContainer = null;
    target.mLayoutRoot = null;
    target.layoutAnim = null;
    target.mRelativeLayout = null;
    target.mBoost = null;
    target.mViewBorder = null;
    target.mBoostLight = null;
    target.mTextBoostSuccess = null;

    // Removing the listeners breaks the links from the views back to the activity and this
    // binding.
    textSuccessView.setOnClickListener(null);
    textSuccessView = null;
    iconSuccessView.setOnClickListener(null);
    iconSuccessView = null;
    resultLayoutView.setOnClickListener(null);
    resultLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
