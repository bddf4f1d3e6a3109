/*
 * Sends a debounced click on the result screen's equalizer button to
 * ResultActivity.doEnableEqualizer, which does the work. The binding reference is kept but not
 * used here.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.ResultActivity;
import com.bellevex.volumebooster.soundbooster.ResultActivity_ViewBinding;

public class EqualizerButtonListener extends DebouncingOnClickListener {
  final ResultActivity target;
  final ResultActivity_ViewBinding binding;

  public EqualizerButtonListener(ResultActivity_ViewBinding binding, ResultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.doEnableEqualizer();
  }
}
