/*
 * Debounced click handler built by the settings screen's view binding; each click that gets past
 * the debounce calls viewTips on the settings activity.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.bellevex.volumebooster.soundbooster.SettingActivity;
import com.bellevex.volumebooster.soundbooster.SettingActivity_ViewBinding;

/**
 * The settings tip row: opens the tips.
 */
public class TipClickListener extends DebouncingOnClickListener {
  final SettingActivity activity;
  final SettingActivity_ViewBinding binding;

  public TipClickListener(SettingActivity_ViewBinding settingActivity_ViewBinding, SettingActivity activity) {
    this.binding = settingActivity_ViewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.viewTips();
  }
}
