/*
 * Sends a debounced click on the main screen's equalizer image to MainActivity.openEqualizer,
 * which does the work. The binding reference is kept but not used here.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.MainActivity;
import com.bellevex.volumebooster.soundbooster.MainActivity_ViewBinding;

public class EqualizerImageClickListener extends DebouncingOnClickListener {
  final MainActivity target;
  final MainActivity_ViewBinding binding;

  public EqualizerImageClickListener(MainActivity_ViewBinding binding, MainActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.openEqualizer();
  }
}
