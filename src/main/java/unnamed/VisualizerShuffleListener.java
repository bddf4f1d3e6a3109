/*
 * Calls setMediaShuffleState on the visualizer activity on a click. Clicks arriving before
 * ButterKnife's debounce reset on the main thread are dropped, so a rapid double tap changes the
 * shuffle state once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.VisualizerActivity;
import com.bellevex.volumebooster.soundbooster.VisualizerActivity_ViewBinding;

public class VisualizerShuffleListener extends DebouncingOnClickListener {
  final VisualizerActivity activity;
  final VisualizerActivity_ViewBinding binding;

  public VisualizerShuffleListener(VisualizerActivity_ViewBinding visualizerActivity_ViewBinding, VisualizerActivity visualizerActivity) {
    this.binding = visualizerActivity_ViewBinding;
    this.activity = visualizerActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.setMediaShuffleState();
  }
}
