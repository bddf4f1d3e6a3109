/*
 * Binds BoostActivity's three views by id and fails if any required view is missing or has the
 * wrong type. unbind clears the activity's references and drops its own target, so a second call
 * throws IllegalStateException.
 */
package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BoostActivity_ViewBinding implements Unbinder {
  private BoostActivity target;

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target, View source) {
    this.target = target;

    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.boost_message, "field 'mTextMessage'", TextView.class);
    target.mTextPercent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'mTextPercent'", TextView.class);
    target.mRotationImage = Utils.findRequiredViewAsType(source, R.id.rotation_anim, "field 'mRotationImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.mTextMessage = null;
    target.mTextPercent = null;
    target.mRotationImage = null;
  }
}
