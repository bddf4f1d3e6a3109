/*
 * Forwards a click on the boost control to AutoBoosterFragment.doBoost. DebouncingOnClickListener
 * ignores rapid repeat clicks first, so one burst of taps starts a single boost. The view binding
 * is kept as a field but is never read here.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.fragment.AutoBoosterFragment;
import com.bellevex.volumebooster.soundbooster.fragment.AutoBoosterFragment_ViewBinding;

public class BoostClickListener extends DebouncingOnClickListener {
  final AutoBoosterFragment target;
  final AutoBoosterFragment_ViewBinding binding;

  public BoostClickListener(AutoBoosterFragment_ViewBinding binding, AutoBoosterFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.doBoost();
  }
}
