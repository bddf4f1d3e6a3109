/*
 * Calls doOpenListSong on the visualizer activity for each accepted click. The ButterKnife
 * debounce ignores a click that comes before the previous one's reset is posted and run on the
 * main thread.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.VisualizerActivity;
import com.bellevex.volumebooster.soundbooster.VisualizerActivity_ViewBinding;

public class VisualizerOpenListListener extends DebouncingOnClickListener {
  final VisualizerActivity activity;
  final VisualizerActivity_ViewBinding binding;

  public VisualizerOpenListListener(VisualizerActivity_ViewBinding visualizerActivity_ViewBinding, VisualizerActivity visualizerActivity) {
    this.binding = visualizerActivity_ViewBinding;
    this.activity = visualizerActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.doOpenListSong();
  }
}
