/*
 * Passes the fragment's on/off click to EqualizerFragment.onOffService, which does all of the
 * switching. DebouncingOnClickListener drops rapid repeat clicks first, so one burst of taps
 * toggles only once. The view binding is stored and never read.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment;
import com.bellevex.volumebooster.soundbooster.fragment.EqualizerFragment_ViewBinding;

/**
 * Sends a click on the on/off image to onOffService.
 */
public class OnOffClickListener extends DebouncingOnClickListener {
  final EqualizerFragment fragment;
  final EqualizerFragment_ViewBinding binding;

  public OnOffClickListener(EqualizerFragment_ViewBinding equalizerFragment_ViewBinding, EqualizerFragment fragment) {
    this.binding = equalizerFragment_ViewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onOffService();
  }
}
