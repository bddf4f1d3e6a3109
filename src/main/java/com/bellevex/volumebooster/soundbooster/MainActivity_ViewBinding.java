/*
 * Binds MainActivity's views and click handlers to the inflated layout, then undoes the binding.
 * The constructor looks up each view by id and writes the six view fields on the target. It gives
 * six views click listeners and keeps those views in its own fields so that unbind can detach
 * them. Three of them (gift, visualizer, settings) have no target field and are bound only for
 * clicks. unbind can run once per binding, and a second call throws.
 */
package com.bellevex.volumebooster.soundbooster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.AdGiftClickListener;
import unnamed.EqualizerImageClickListener;
import unnamed.ModeIconClickListener;
import unnamed.SettingClickListener;
import unnamed.VisualizerClickListener;
import unnamed.VolumeImageClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; set to null in unbind, which also marks this binding as cleared.
   */
  private MainActivity target;

  private View volumeView;
  private View modeView;
  private View equalizerView;
  private View giftView;
  private View visualizerView;
  private View settingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in that error.
    target.mContentMain = Utils.findRequiredView(source, R.id.content_main, "field 'mContentMain'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleImageView = Utils.findRequiredViewAsType(source, R.id.imv_title, "field 'mTitleImageView'", ImageView.class);

    View view;
    // One lookup serves both the field and its click handler; the description lists both so a
    // missing view reports each.
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'mVolumeImage' and method 'openVolumeBooster'");
    target.mVolumeImage = Utils.castView(view, R.id.iv_main, "field 'mVolumeImage'", ImageView.class);
    volumeView = view;
    // The listener gets this binding and the target activity, so the click goes to the activity
    // that was bound.
    view.setOnClickListener(new VolumeImageClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.mode_icon, "field 'mModeIcon' and method 'openModeSelect'");
    target.mModeIcon = Utils.castView(view, R.id.mode_icon, "field 'mModeIcon'", ImageView.class);
    modeView = view;
    view.setOnClickListener(new ModeIconClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.iv_equalizer, "field 'mEqualizerImage' and method 'openEqualizer'");
    target.mEqualizerImage = Utils.castView(view, R.id.iv_equalizer, "field 'mEqualizerImage'", ImageView.class);
    equalizerView = view;
    view.setOnClickListener(new EqualizerImageClickListener(this, target));

    // Only the click is bound here, so no target field is written for this view.
    view = Utils.findRequiredView(source, R.id.iv_ad_gift, "method 'doShowDialogGame'");
    giftView = view;
    view.setOnClickListener(new AdGiftClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.iv_visualizer, "method 'openVisualizer'");
    visualizerView = view;
    view.setOnClickListener(new VisualizerClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'openSetting'");
    settingView = view;
    view.setOnClickListener(new SettingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second call, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, so the activity stops holding views after
    // unbinding.
    target.mContentMain = null;
    target.mTitle = null;
    target.mTitleImageView = null;
    target.mVolumeImage = null;
    target.mModeIcon = null;
    target.mEqualizerImage = null;

    // Each listener is detached before its view reference is dropped, so the views no longer reach
    // the binding or the activity through their click handlers.
    volumeView.setOnClickListener(null);
    volumeView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    equalizerView.setOnClickListener(null);
    equalizerView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    visualizerView.setOnClickListener(null);
    visualizerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
