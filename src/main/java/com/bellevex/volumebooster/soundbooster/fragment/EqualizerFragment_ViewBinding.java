/*
 * Butter Knife binding for EqualizerFragment: the constructor fills each annotated view field of
 * the fragment from the inflated layout and wires the on/off image to onOffService through
 * OnOffClickListener, and unbind clears them all. Only the on/off view gets a click listener here.
 * The preset chooser and the band seek bars get theirs from the fragment itself in initViews, so
 * changing those requires editing the fragment rather than this class.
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
import com.bellevex.volumebooster.soundbooster.view.LineChart;
import com.bellevex.volumebooster.soundbooster.view.VerticalSeekBar;

import unnamed.OnOffClickListener;

public class EqualizerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private EqualizerFragment target;

  /**
   * Kept so unbind can remove the click listener from the on/off image after the fragment's field
   * is nulled.
   */
  private View onOffView;

  @UiThread
  public EqualizerFragment_ViewBinding(final EqualizerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the layout lacks the id, so a
    // layout missing any of these views fails at bind time instead of with a null field later.
    target.mViewClickable = Utils.findRequiredView(source, R.id.view_clickable, "field 'mViewClickable'");
    // The on/off image is looked up once as a plain View, so the same reference serves both the
    // typed field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.image_on_off, "field 'mBtnOnOff' and method 'onOffService'");
    target.mBtnOnOff = Utils.castView(view, R.id.image_on_off, "field 'mBtnOnOff'", ImageView.class);
    onOffView = view;
    view.setOnClickListener(new OnOffClickListener(this, target));
    target.mChoosePresetLayout = Utils.findRequiredViewAsType(source, R.id.layout_choose_preset, "field 'mChoosePresetLayout'", LinearLayout.class);
    target.mPresetLabel = Utils.findRequiredViewAsType(source, R.id.btn_preset, "field 'mPresetLabel'", TextView.class);
    target.eqBand50hz = Utils.findRequiredViewAsType(source, R.id.eq_band50hz_seekbar, "field 'eqBand50hz'", VerticalSeekBar.class);
    target.eqBand130hz = Utils.findRequiredViewAsType(source, R.id.eq_band130hz_seekbar, "field 'eqBand130hz'", VerticalSeekBar.class);
    target.eqBand320hz = Utils.findRequiredViewAsType(source, R.id.eq_band320hz_seekbar, "field 'eqBand320hz'", VerticalSeekBar.class);
    target.eqBand800hz = Utils.findRequiredViewAsType(source, R.id.eq_band800hz_seekbar, "field 'eqBand800hz'", VerticalSeekBar.class);
    target.eqBand2khz = Utils.findRequiredViewAsType(source, R.id.eq_band2khz_seekbar, "field 'eqBand2khz'", VerticalSeekBar.class);
    target.eqBand50hzGainText = Utils.findRequiredViewAsType(source, R.id.eq_band50hz_gain_text, "field 'eqBand50hzGainText'", TextView.class);
    target.eqBand130hzGainText = Utils.findRequiredViewAsType(source, R.id.eq_band130hz_gain_text, "field 'eqBand130hzGainText'", TextView.class);
    target.eqBand320hzGainText = Utils.findRequiredViewAsType(source, R.id.eq_band320hz_gain_text, "field 'eqBand320hzGainText'", TextView.class);
    target.eqBand800hzGainText = Utils.findRequiredViewAsType(source, R.id.eq_band800hz_gain_text, "field 'eqBand800hzGainText'", TextView.class);
    target.eqBand2khzGainText = Utils.findRequiredViewAsType(source, R.id.eq_band2khz_gain_text, "field 'eqBand2khzGainText'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqualizerFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment keeps no references to the
    // unbound views.
    target.mViewClickable = null;
    target.mBtnOnOff = null;
    target.mChoosePresetLayout = null;
    target.mPresetLabel = null;
    target.eqBand50hz = null;
    target.eqBand130hz = null;
    target.eqBand320hz = null;
    target.eqBand800hz = null;
    target.eqBand2khz = null;
    target.eqBand50hzGainText = null;
    target.eqBand130hzGainText = null;
    target.eqBand320hzGainText = null;
    target.eqBand800hzGainText = null;
    target.eqBand2khzGainText = null;
    target.mLineChart = null;

    // Removing the listener breaks the link from the view back to this binding and its fragment.
    onOffView.setOnClickListener(null);
    onOffView = null;
  }
}
